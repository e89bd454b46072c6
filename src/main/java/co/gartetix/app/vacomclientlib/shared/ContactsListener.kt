/*
 * Callback interface that passes an updated contact list to whatever implements it.
 */
package co.gartetix.app.vacomclientlib.shared

internal interface ContactsListener {
    fun onUpdateContacts(contacts: List<Contact>)
}
