/*
 * Checks that the Social helpers turn a text and an image path into requests recorded in the
 * static sent lists of UMSocialService and WXAPIFactory. Each test creates a PNG in a temporary
 * folder and shares it. It then idles the main looper, so any work the helpers post has run, and
 * reads the recorded requests. setUp builds a GameActivity and empties both lists, because static
 * lists outlive a single test.
 */
package com.ixrobex.oceanus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.normenix.base.Payments;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SocialTest extends Payments {

    /**
     * TemporaryFolder gives each test a fresh directory that is deleted afterwards. Since newFile
     * throws when the name already exists, image() can be called only once per test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private GameActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // These lists are static and keep entries across tests in the same JVM. Clearing them
        // makes get(0) the request from this test.
        UMSocialService.sent.clear();
        WXAPIFactory.sent.clear();
    }

    // a square of noise, which JPEG can't squeeze
    private String image(int size) throws IOException {
        int[] pixels = new int[size * size];
        // A fixed seed makes the same pixels on every run, so the file size and the thumbnail
        // result are repeatable.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing with 0xff000000 forces the alpha to opaque over a random 24-bit colour. For
            // example, a draw of 0x123456 becomes 0xff123456.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        File file = mFolder.newFile("shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument. The file therefore holds exactly
            // this noise.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void shareSendsMessageAndImage() throws IOException {
        String path = image(32);
        Social.share("I scored 100", path);
        ShadowLooper.idleMainLooper();
        UMSocialService.ShareRequest request = UMSocialService.sent.get(0);
        // A plain share records no platform, which differs from shareToWeibo, where media is SINA.
        assertNull(request.media);
        assertEquals("I scored 100", request.text);
        // The bytes must match the file exactly, so Social passes the file content on without
        // re-encoding it.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), request.image);
    }

    @Test
    public void shareToWeiboWithAndWithoutImage() throws IOException {
        String path = image(32);
        Social.shareToWeibo("no picture", null);
        Social.shareToWeibo("with picture", path);
        ShadowLooper.idleMainLooper();
        // Both calls are recorded in call order. A null path still sends the share, just with a
        // null image.
        assertEquals(2, UMSocialService.sent.size());
        UMSocialService.ShareRequest first = UMSocialService.sent.get(0);
        UMSocialService.ShareRequest second = UMSocialService.sent.get(1);
        assertEquals(SHARE_MEDIA.SINA, first.media);
        assertEquals("no picture", first.text);
        assertNull(first.image);
        assertEquals(SHARE_MEDIA.SINA, second.media);
        assertEquals("with picture", second.text);
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), second.image);
    }

    @Test
    public void shareImageToWechatShrinksTheThumbnailUnder32KB() throws IOException {
        // A 600-pixel square is used so the thumbnail has to be shrunk. The asserts require it to
        // end up under 32768 bytes and narrower than 320 pixels while staying square.
        Social.shareImageToWechat(image(600));
        ShadowLooper.idleMainLooper();
        SendMessageToWX.Req req = WXAPIFactory.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject.imageData.length > 0);
        byte[] thumbData = req.message.thumbData;
        assertTrue(thumbData.length < 32768);
        Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
        assertTrue(thumb.getWidth() < 320);
        assertEquals(thumb.getWidth(), thumb.getHeight());

        // an image that can't be read sends nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Social.shareImageToWechat(new File(mFolder.getRoot(), "missing.png").getPath());
        ShadowLooper.idleMainLooper();
        assertEquals(1, WXAPIFactory.sent.size());
    }

    @Test
    public void shareImageToWechatTimelineSendsThePath() throws IOException {
        String path = image(32);
        Social.shareImageToWechatTimeline(path);
        ShadowLooper.idleMainLooper();
        SendMessageToWX.Req req = WXAPIFactory.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The timeline share hands over the file path, whereas the session share carries image
        // bytes.
        assertEquals(path, req.message.mediaObject.imagePath);
    }

    @Test
    public void sinaSignOnAnswerReachesItsHandler() throws IOException {
        Social.shareToWeibo("hello", null);
        ShadowLooper.idleMainLooper();
        UMSsoHandler handler = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL)
                .getConfig().getSinaSsoHandler();
        Intent answer = new Intent();
        // An unrelated request code must not reach the SSO handler, so its data is still null
        // afterwards.
        mActivity.onActivityResult(1, Activity.RESULT_CANCELED, new Intent());
        assertNull(handler.data);
        mActivity.onActivityResult(64132, Activity.RESULT_OK, answer);
        assertEquals(Activity.RESULT_OK, handler.resultCode);
        // Intent does not override equals, so this checks that the very same Intent object was
        // passed through to the handler.
        assertEquals(answer, handler.data);
    }
}
