/*
 * One contact list entry: a name with info that may be null.
 */
package co.gartetix.app.vacomclientlib.shared

data class Contact(val userName: String, val userInfo: String?)
