/*
 * Loads sdk_config.properties through ByteApi's attach step, then reads values from it with
 * ByteInfo along with the app label. It also copies an asset into FileUtil's cache directory and
 * reads the copy back.
 */
package com.lannorio.bytesdk.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lannorio.bytesdk.api.ByteApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ByteInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheConfigAndTheAppLabel() {
        // ByteInfo.getValue relies on this attach step having loaded the config.
        ByteApi.getInstance().onApplicationAttachBaseContext(app);
        assertEquals("0", ByteInfo.getValue("BytesdkOrientation"));
        assertNull(ByteInfo.getValue("NoSuchKey"));
        // An empty key gives null, the same as an unknown key.
        assertNull(ByteInfo.getValue(""));
        // BytesdkOrientation is "0", so isLandspcape is false.
        assertFalse(ByteInfo.isLandspcape());
        assertEquals("ByteSDK", ByteInfo.getGameName(app));
    }

    @Test
    public void fileUtilCopiesAnAssetIntoTheCacheDir() throws Exception {
        File cacheDir = FileUtil.getCacheDir(app);
        assertTrue(cacheDir.isDirectory());
        File target = new File(cacheDir, "copy.properties");
        // Copies the asset by name into the target file; the check reads the copy back as UTF-8
        // text.
        FileUtil.copyFiles(app, "sdk_config.properties", target);
        assertTrue(new String(Files.readAllBytes(target.toPath()), "UTF-8").contains("BytesdkOrientation=0"));
    }
}
