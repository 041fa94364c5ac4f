/*
 * Tests the common utilities under Robolectric: per-game login state in preferences, AES, RSA,
 * Base64 and MD5 helpers with request signing, file logging with export and crash capture, the
 * subject bus with the activity stack, and input filters with date validity. setUp gives
 * CommonMananger the application and a game id before each test, because the preference helpers,
 * log files and crash directory all read them. Each test calls static helpers directly and asserts
 * on their return values or on files written under the application's directories.
 */
package com.m3839.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.m3839.sdk.common.activity.ActivityStackManager;
import com.m3839.sdk.common.event.SubjectBus;
import com.m3839.sdk.common.util.CrashFileUtils;
import com.m3839.sdk.common.util.DateUtils;
import com.m3839.sdk.common.util.InputFilterUtils;
import com.m3839.sdk.common.util.InputUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.VerifyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The context must be set before any SharedDataUtil or LogUtils call, and the game id
        // scopes the stored login state, as the end of the first test shows.
        CommonMananger.getInstance().setContext(app);
        CommonMananger.getInstance().setGameId("10001");
    }

    @Test
    public void loginStateRoundTripsThroughPreferences() {
        // The state reads back as one '|'-joined string, so a token that itself holds '|' comes
        // back from getToken only up to that bar ("tok"), while getUserState still returns all of
        // "u1|2|tok|en".
        SharedDataUtil.setUserState("u1", "2", "tok|en");
        assertEquals("u1", SharedDataUtil.getUserId());
        assertEquals("2", SharedDataUtil.getType());
        assertEquals("tok", SharedDataUtil.getToken());
        assertEquals("u1|2|tok|en", SharedDataUtil.getUserState());
        SharedDataUtil.setUserIdcardStatus(3);
        assertEquals(3, SharedDataUtil.getUserIdcardStatus());
        SharedDataUtil.setUserNick("玩家");
        SharedDataUtil.setLoginFirstTime(42);

        // clearCache resets every field set above; strings read back as "" and numbers as 0, not
        // null.
        SharedDataUtil.clearCache();
        assertEquals("", SharedDataUtil.getUserId());
        assertEquals("", SharedDataUtil.getToken());
        assertEquals("", SharedDataUtil.getUserNick());
        assertEquals(0, SharedDataUtil.getLoginFirstTime());
        assertEquals(0, SharedDataUtil.getUserIdcardStatus());

        // 每个游戏的登录状态单独保存
        SharedDataUtil.setUserState("u9", "1", "t9");
        // Under game id 10002 the state just saved for 10001 is not visible, so getUserId is ""
        // again.
        CommonMananger.getInstance().setGameId("10002");
        assertEquals("", SharedDataUtil.getUserId());
    }

    @Test
    public void encryptionAndSigning() throws Exception {
        String iv = "0102030405060708";
        String key = "abcdefghijklmnop";
        String sealed = EncryptHelper.aesEncode(iv, key, "防沉迷数据");
        assertEquals("防沉迷数据", EncryptHelper.aesDecode(iv, key, sealed));
        // Decoding with a different 16-character key yields null instead of throwing.
        assertNull(EncryptHelper.aesDecode(iv, "ponmlkjihgfedcba", sealed));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The helper takes the public key as its encoded bytes run through EncodeUtils, the same
        // string form it returns for ciphertext.
        String publicKey = EncodeUtils.encodeBytes(pair.getPublic().getEncoded());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // rsaEncode encrypts with the public key so only the private key recovers it; rsaDecode is
        // checked the other way, on data encrypted with the private key.
        String encrypted = EncryptHelper.rsaEncode("uid=1", publicKey);
        assertEquals("uid=1", new String(cipher.doFinal(EncodeUtils.decodeBytes(encrypted)), "UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String signed = EncodeUtils.encodeBytes(cipher.doFinal("server".getBytes()));
        assertEquals("server", EncryptHelper.rsaDecode(signed, publicKey));

        assertEquals("MTIzfGE=", EncryptHelper.b64Encode("123|a"));
        assertEquals("123|a", EncryptHelper.b64Decode("MTIzfGE="));
        // md5 gives 32 lowercase hex characters, and the empty string maps to "" rather than to a
        // digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptHelper.md5("abc"));
        assertEquals("", EncryptHelper.md5(""));
        // getVerifySign combines the game id, the "0" argument, the path, a millisecond timestamp
        // and a secret into a 24-character hex value; the expected string pins its output for
        // these inputs.
        assertEquals("740176e8f9bb0290affa0019",
                VerifyUtils.getVerifySign("10001", "0", "game/init", "1700000000000", "YOUR_SIGN_SECRET"));
    }

    @Test
    public void logLinesAndCrashesAreWrittenToFiles() throws Exception {
        // With logging on, each line is written to a per-day log file with its level and tag,
        // which getLogText reads back for a date.
        LogUtils.setLog(true);
        LogUtils.i("LoginManager", "login start");
        LogUtils.e("HeartManager", "heartbeat failed");
        String text = LogUtils.getLogText(new Date());
        assertTrue(text, text.contains("INFO") && text.contains("LoginManager login start"));
        assertTrue(text.contains("ERROR") && text.contains("HeartManager heartbeat failed"));
        // exportLog writes that day's lines to "<log file name>_data.txt" in the log directory.
        LogUtils.exportLog(new Date());
        File export = new File(LogUtils.getLogDir(app), LogUtils.getLogFileName(app, new Date()) + "_data.txt");
        String exported = new String(java.nio.file.Files.readAllBytes(export.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(exported, exported.contains("LoginManager login start") && exported.contains("HeartManager heartbeat failed"));

        // Clearing the default handler first lets setContext install its CrashHandler; calling
        // setContext twice checks that a repeat call still leaves a CrashHandler as the default.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CommonMananger.getInstance().setContext(app);
        CommonMananger.getInstance().setContext(app);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // Calling the handler directly writes one crash file; the handler is cleared again at once
        // so later tests do not inherit it.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("游戏崩溃"));
        Thread.setDefaultUncaughtExceptionHandler(null);
        String[] files = CrashFileUtils.getCrashDir(app).list();
        assertEquals(1, files.length);
    }

    @Test
    public void eventBusAndActivityStack() {
        final List<Object> seen = new ArrayList<>();
        // The observer gets the posted value as its second argument; values posted under "other"
        // never reach it.
        SubjectBus.get().observe("login", (o, arg) -> seen.add(arg));
        SubjectBus.get().postValue("login", "u1");
        SubjectBus.get().postValue("other", "x");
        // A value set from a worker thread must also reach the observer, so the loop idles the
        // main looper until both values arrive, giving up after five seconds.
        new Thread(() -> SubjectBus.get().setValue("login", "u2")).start();
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[u1, u2]", seen.toString());
        // After release a new "login" post does not add to the list, which stays at two.
        SubjectBus.get().release();
        SubjectBus.get().postValue("login", "u3");
        assertEquals(2, seen.size());

        ActivityStackManager stack = ActivityStackManager.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // getCurrentActivity returns the last activity added; finishPreActivity finishes the one
        // added before it, and finishActivity by class finishes the rest, leaving none alive.
        stack.addActivity(first);
        stack.addActivity(second);
        assertEquals(second, stack.getCurrentActivity());
        stack.finishPreActivity();
        assertTrue(first.isFinishing());
        stack.finishActivity(Activity.class);
        assertTrue(second.isFinishing());
        assertEquals(0, stack.getAliveActivities());
    }

    /**
     * An InputFilter returns null to accept the source unchanged, so null maps back to the input;
     * the destination is empty, so the whole string is checked as one insertion.
     */
    private static CharSequence filter(InputFilter filter, String input) {
        CharSequence out = filter.filter(input, 0, input.length(), new SpannableStringBuilder(), 0, 0);
        return out == null ? input : out;
    }

    @Test
    public void inputFiltersAndValidity() {
        // The name filter keeps Chinese characters and letters but rejects the whole input once it
        // holds a space, whereas the space filter drops only the offending characters, e.g. "a b-1
        // 2" becomes "ab12".
        assertEquals("张三abc", filter(InputFilterUtils.getUserNameFilter(), "张三abc").toString());
        assertEquals("", filter(InputFilterUtils.getUserNameFilter(), "张 三").toString());
        assertEquals("ab12", filter(InputFilterUtils.inhibitSpaceFilter(), "a b-1 2").toString());
        assertEquals("", filter(InputFilterUtils.inhibitSpecialCharsFilter(), "a@b").toString());
        assertEquals("ab", filter(InputFilterUtils.inhibitSpecialCharsFilter(), "ab").toString());
        // The digit limit rejects the whole input when any character is not a digit.
        assertEquals("", filter(new InputUtils().digitLimit(), "12a").toString());
        assertEquals("123", filter(new InputUtils().digitLimit(), "123").toString());

        // Dates are formatted to the minute, so the current time truncates to a moment not after
        // now and is invalid like an hour ago, while two hours and 400 days ahead are both valid.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        assertTrue(DateUtils.isValidity(format.format(new Date(now + 2 * 3600 * 1000L))));
        assertTrue(DateUtils.isValidity(format.format(new Date(now + 400L * 24 * 3600 * 1000))));
        assertFalse(DateUtils.isValidity(format.format(new Date(now - 3600 * 1000L))));
        assertFalse(DateUtils.isValidity(format.format(new Date(now))));
    }
}
