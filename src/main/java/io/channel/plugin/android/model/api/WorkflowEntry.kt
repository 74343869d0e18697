/*
 * Whether the workflow uses ALF, which keeps the working state operating while away.
 */
package io.channel.plugin.android.model.api

data class WorkflowEntry(val useAlf: Boolean = false)
