/*
 * An operator's id and name, as the operators response lists them.
 */
package io.channel.plugin.android.model.api

data class Manager(val id: String?, val name: String?)
