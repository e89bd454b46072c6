/*
 * Runs AddonApiRepository against the real TestBackend server. Reading TestBackend's fields in the
 * field initialisers starts that server and sets AppConfig.baseUrl before any test body runs.
 */
package addon

import co.gartetix.app.vacomclientlib.shared.Contact
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddonApiRepositoryTest {
    private val clientId = TestBackend.clientId
    private val clientKey = TestBackend.clientKey

    @Test
    fun authenticateGivesToken() = runBlocking {
        assertNotNull(AddonApiRepository.authenticate("ann", "ann-info", clientId, clientKey))
    }

    @Test
    fun startCallGivesToken() = runBlocking {
        assertNotNull(AddonApiRepository.startCall("bob", "bob-info", "ann", "ann-info", clientId, clientKey))
    }

    @Test
    fun showContactsGivesToken() = runBlocking {
        assertNotNull(AddonApiRepository.showContacts("ann", "ann-info", clientId, clientKey))
    }

    @Test
    fun fetchContactsGivesTheOtherSignedInUsers() = runBlocking {
        // Only authenticate puts a user on the server's list. Other tests in the same run may add
        // more users, so the checks use single and any rather than comparing the whole list.
        AddonApiRepository.authenticate("carl", "carl-info", clientId, clientKey)
        AddonApiRepository.authenticate("dora", "dora-info", clientId, clientKey)
        val contacts = AddonApiRepository.fetchContacts("carl", clientId, clientKey)!!
        assertEquals(Contact("dora", "dora-info"), contacts.single { it.userName == "dora" })
        assertFalse(contacts.any { it.userName == "carl" })
    }

    @Test
    fun wrongClientKeyGivesNull() = runBlocking {
        // The server answers 401 on a key mismatch, and this must come back as null.
        assertNull(AddonApiRepository.fetchContacts("carl", clientId, "wrong-key"))
    }
}
