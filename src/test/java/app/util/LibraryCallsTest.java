/*
 * Checks the app's small utility classes against concrete inputs: Base64 line wrapping and
 * URL-safe output, read-only collections built from arrays or pairs, stream copy and close rules,
 * main-thread detection, millisecond-to-second conversion, and the permissions contract. Each test
 * stands alone. Only the permission test uses the Robolectric application, which it uses to grant
 * permissions through its shadow.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import app.permission.PermissionsContract;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    @Test
    public void base64WrapsByDefaultAndStaysOnOneLineUrlSafe() {
        // 60 bytes encode to 80 characters. trim drops a trailing newline, so the assertion needs
        // a line break inside the text.
        byte[] bytes = new byte[60];
        // The top six bits of 0xfb are 111110, index 62, which the URL-safe alphabet writes as '-'
        // where the standard one writes '+'. The last two bits, followed by four zero bits, give
        // 110000, index 48, which is 'w'.
        bytes[0] = (byte) 0xfb;
        assertTrue(Base64Utils.encodeBase64(bytes).trim().contains("\n"));
        String urlSafe = Base64Utils.encodeBase64UrlSafe(bytes);
        assertTrue(urlSafe.startsWith("-w"));
        assertFalse(urlSafe.contains("\n"));
        // Both encoders return null for null input.
        assertNull(Base64Utils.encodeBase64(null));
        assertNull(Base64Utils.encodeBase64UrlSafe(null));
    }

    @Test
    public void collectionsAreReadOnlyCollapseDuplicatesAndRejectUnequalLengths() {
        // The key "a" appears twice, so the later value 3 replaces 1 and the map has two entries.
        Map<String, Integer> map = CollectionUtils.mapOfArrays(new String[] {"a", "b", "a"}, new Integer[] {1, 2, 3});
        assertEquals(2, map.size());
        assertEquals(3, (int) map.get("a"));
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 4));
        // mapOf takes keys and values in alternating order.
        assertEquals(1, (int) CollectionUtils.mapOf("x", 1, "y", 2, "z", 3).get("x"));
        // Arrays of lengths 1 and 0 are rejected rather than paired up to the shorter length.
        assertThrows(IllegalArgumentException.class, () -> CollectionUtils.mapOfArrays(new String[] {"a"}, new Integer[0]));

        // Five arguments with three distinct values give a set of three.
        Set<String> set = CollectionUtils.setOfArray("a", "b", "a", "c", "b");
        assertEquals(3, set.size());
        assertTrue(set.contains("c"));
        assertThrows(UnsupportedOperationException.class, () -> set.add("d"));
        assertEquals(2, CollectionUtils.setOf("a", "a", "b").size());
    }

    @Test
    public void ioCopiesAndReadsEverythingAndClosesOnlyWhenAsked() throws IOException {
        byte[] data = new byte[3000];
        // The last byte is not zero, so a copy that drops or zeroes the tail fails the comparison.
        data[2999] = 7;
        AtomicBoolean closed = new AtomicBoolean();
        // close only records the call, so the test can see whether the utility closed the stream.
        InputStream in = new ByteArrayInputStream(data) {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(3000, IoUtils.copy(in, out));
        assertArrayEquals(data, out.toByteArray());
        assertFalse(closed.get());

        // No mark was set, so reset returns to position 0 and the same 3000 bytes are read again.
        in.reset();
        // true asks readAllBytes to close the stream once it has read everything.
        assertArrayEquals(data, IoUtils.readAllBytes(in, true));
        assertTrue(closed.get());
        // Both a null stream and a close that throws must return quietly; the test fails if either
        // exception escapes.
        IoUtils.closeQuietly(null);
        IoUtils.closeQuietly(new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("swallowed");
            }
        });
    }

    @Test
    public void mainThreadIsToldFromAnotherThread() throws InterruptedException {
        // Under Robolectric the test body runs on the main looper's thread.
        assertTrue(ThreadUtils.isMainThread());
        // It starts as true, so only a false actually computed on the other thread passes.
        AtomicBoolean other = new AtomicBoolean(true);
        Thread thread = new Thread(() -> other.set(ThreadUtils.isMainThread()));
        thread.start();
        // join makes the thread's write visible here before it is read.
        thread.join();
        assertFalse(other.get());
    }

    @Test
    public void millisTruncateToSecondsAndMinusOnePasses() {
        // 1999 ms is truncated to 1 second, not rounded to 2.
        assertEquals(1, TimeUtils.millisToSeconds(1999));
        // -1 comes back unchanged, where integer division (-1 / 1000) would give 0.
        assertEquals(-1, TimeUtils.millisToSeconds(-1));
    }

    @Test
    public void permissionsContractRequestsAndParsesResults() {
        Application application = RuntimeEnvironment.getApplication();
        PermissionsContract contract = new PermissionsContract();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // createIntent stores the permissions under the androidx contract's own extra.
        Intent request = contract.createIntent(application, permissions);
        assertArrayEquals(permissions, request.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS));

        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // With only one of the two permissions granted there is no synchronous result, so the
        // request has to be launched.
        assertNull(contract.getSynchronousResult(application, permissions));
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once both are granted, the synchronous result maps each requested permission to true.
        Map<String, Boolean> granted = contract.getSynchronousResult(application, permissions).getValue();
        assertEquals(Boolean.TRUE, granted.get(Manifest.permission.RECORD_AUDIO));
        assertEquals(2, granted.size());

        // Grant results line up with the permissions by index: CAMERA is granted and RECORD_AUDIO
        // is denied.
        Intent result = new Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS,
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Map<String, Boolean> parsed = contract.parseResult(Activity.RESULT_OK, result);
        assertEquals(Boolean.TRUE, parsed.get(Manifest.permission.CAMERA));
        assertEquals(Boolean.FALSE, parsed.get(Manifest.permission.RECORD_AUDIO));
        // A cancelled result, a null intent and an intent without extras all give an empty map.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, result).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, null).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());
    }
}
