/*
 * Checks that a UserInfo comes back equal after UserInfo.toString and then UserInfo.fromString.
 */
package co.gartetix.app.vacomclientlib.data.model

import org.junit.Assert.assertEquals
import org.junit.Test

class UserInfoTest {

    @Test
    fun userInfoSurvivesJsonText() {
        val userInfo = UserInfo("Ann Lee", "aW1hZ2U=")
        assertEquals(userInfo, UserInfo.fromString(UserInfo.toString(userInfo)))
    }
}
