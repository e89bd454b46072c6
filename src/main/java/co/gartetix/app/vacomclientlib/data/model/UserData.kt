/*
 * Holds a user name and an optional info string, sent as a request body.
 */
package co.gartetix.app.vacomclientlib.data.model

data class UserData(val userName: String, val userInfo: String?)
