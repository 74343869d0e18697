/*
 * Carries the managers from an operators response and, on update, appends them to the shared
 * store's operator collection.
 */
package io.channel.plugin.android.model.response

import com.zoyi.channel.plugin.android.model.repo.BaseRepo
import com.zoyi.channel.plugin.android.store.ManagerStore
import io.channel.plugin.android.model.api.Manager

internal data class OperatorsResponse(
    val managers: List<Manager>
) : BaseRepo() {

    override fun update() {
        ManagerStore.get().operators.addAll(managers)
    }
}
