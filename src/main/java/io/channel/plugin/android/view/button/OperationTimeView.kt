/*
 * The four states the operation time button can show.
 */
package io.channel.plugin.android.view.button

class OperationTimeView {
    enum class State { Hidden, ShowingOperationTime, Operate24Hours, Away }
}
