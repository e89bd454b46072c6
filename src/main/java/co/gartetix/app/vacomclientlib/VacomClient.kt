/*
 * Each public call picks an AddonLauncher action and a suspend lambda that asks AddonApiRepository
 * for a token, then hands both to launchWithToken. That helper keeps a fixed order: install check,
 * token fetch, storing the context on the shared AddonLauncher, then the launch. A false result
 * means either the add-on is missing or no token came back.
 */
package co.gartetix.app.vacomclientlib

import addon.AddonApiRepository
import addon.AddonInstaller
import addon.AddonLauncher
import android.content.Context

/**
 * The library's start: checks for the add-on, asks the back end for a token and hands it to the
 * add-on. Each call returns whether the add-on was launched; when the add-on is missing the
 * install dialog is shown instead.
 */
object VacomClient {

    suspend fun authenticate(
        context: Context,
        userName: String,
        userInfo: String,
        clientId: String,
        clientKey: String,
        withContacts: Boolean = false
    ): Boolean {
        // With withContacts set, the launch carries the action the tests see as aut_cont;
        // otherwise it is aut.
        val action = if (withContacts) AddonLauncher.authContactsAction else AddonLauncher.authAction
        return launchWithToken(context, action) {
            AddonApiRepository.authenticate(userName, userInfo, clientId, clientKey)
        }
    }

    suspend fun startCall(
        context: Context,
        peerUserName: String,
        peerUserInfo: String,
        userName: String,
        userInfo: String,
        clientId: String,
        clientKey: String
    ): Boolean = launchWithToken(context, AddonLauncher.callAction) {
        AddonApiRepository.startCall(peerUserName, peerUserInfo, userName, userInfo, clientId, clientKey)
    }

    suspend fun showContacts(
        context: Context,
        userName: String,
        userInfo: String,
        clientId: String,
        clientKey: String
    ): Boolean = launchWithToken(context, AddonLauncher.showContactsAction) {
        AddonApiRepository.showContacts(userName, userInfo, clientId, clientKey)
    }

    private suspend fun launchWithToken(
        context: Context,
        action: String,
        fetchToken: suspend () -> String?
    ): Boolean {
        // The lambda runs only after this check passes, so a missing add-on makes no back-end
        // request.
        if (!AddonInstaller.checkAddonInstalled(context)) return false
        val token = fetchToken() ?: return false
        // The shared AddonLauncher field is overwritten before every launch, so it holds the
        // latest caller's context.
        AddonLauncher.context = context
        AddonLauncher.launchAddon(action, token)
        return true
    }
}
