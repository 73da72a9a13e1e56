/*
 * Checks the keyword history store: one entry per keyword and user regardless of case, a null user
 * standing for the guest, lookups per user, and deletion by user and keyword.
 */
package com.mk.mktail.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mk.mktail.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** On the test base: the store is an app-wide singleton that an earlier test bound to its own database. */
public class KeyWordDataUtilsTest extends AppTest {

    @Test
    public void keywordHistoryIsKeptOncePerUser() {
        Context context = RuntimeEnvironment.getApplication();
        KeyWordDataUtils utils = KeyWordDataUtils.getInstance(context);
        // The store is shared across tests, so it is emptied first to make the counts below exact.
        utils.deleteAllData();

        assertTrue(utils.insertData(new KeyWordInfo("phone", "alice")));
        assertFalse("same keyword, any case, same user", utils.insertData(new KeyWordInfo("PHONE", "alice")));
        assertTrue(utils.insertData(new KeyWordInfo("phone", "bob")));
        assertTrue("no user name stands for the guest", utils.insertData(new KeyWordInfo("tea", null)));

        List<KeyWordInfo> alice = utils.findAll("alice");
        assertEquals(1, alice.size());
        assertEquals("phone", alice.get(0).getCode());
        // findAll(null) returns only the guest's tea, none of the named users' entries.
        assertEquals(1, utils.findAll(null).size());
        assertEquals("tea", utils.findAll(null).get(0).getCode());

        // Deleting alice's phone leaves bob's phone in place.
        utils.deleteData("alice", "phone");
        assertTrue(utils.findAll("alice").isEmpty());
        assertEquals(1, utils.findAll("bob").size());
    }
}
