package com.fennovel.oldman;

import static org.junit.Assert.assertTrue;

import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.module.MainActivity;

import org.junit.Test;

/**
 * The start: the launcher shows login when no user is stored, else the home tab. Run alone
 * (README) it prints what the first screen shows.
 */
public class StartTest extends AppTestCase {

    @Test
    public void startsAtLoginWithoutStoredUser() {
        MainActivity main = launch().get();
        assertTrue(main.isFinishing());
        LoginActivity login = next(main, LoginActivity.class);
        String screen = screenText(login);
        System.out.println("== first screen, no user stored: LoginActivity ==\n" + screen);
        assertTrue(screen, screen.contains(login.getString(R.string.agreement_text)));
    }

    @Test
    public void startsAtHomeTabWithStoredUser() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> screenText(main).contains("王建国"));
        String screen = screenText(main);
        System.out.println("== first screen, user stored: MainActivity, home tab ==\n" + screen);
        assertTrue(screen.contains("首页"));
    }
}
