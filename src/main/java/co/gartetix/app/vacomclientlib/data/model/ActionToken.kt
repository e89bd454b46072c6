package co.gartetix.app.vacomclientlib.data.model

/**
 * The back end's answer to /auth, /call and /showContacts: data is the token for the add-on.
 */
data class ActionToken(val data: String?)
