/*
 * Encodes a URL as a 200-pixel QR bitmap with QRCodeUtil, then decodes it with ZXing to show the
 * code is readable and has the size asked for.
 */
package com.torsania.player.sdk.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {

    @Test
    public void encodesDecodableCodeOfGivenSize() throws Exception {
        String url = "http://bind.example/player?code=ABC123&w=1920&h=1080";
        Bitmap bitmap = QRCodeUtil.encodeQRCode(url, 200, Color.BLACK, Color.WHITE, null);
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        int[] pixels = new int[200 * 200];
        // Reads the ARGB pixels row by row with stride 200, the form RGBLuminanceSource takes;
        // HybridBinarizer then turns them into black and white for QRCodeReader.
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals(url, new QRCodeReader().decode(binary).getText());
    }
}
