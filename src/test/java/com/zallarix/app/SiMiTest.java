/*
 * Tests the private photo album and private video screens against the test server: loading the
 * list, uploading and then saving a picked file, and deleting a tile. Each test queues replies
 * with server.reply before the action that needs them. It acts through grid cells, or by passing
 * picked media straight to onMediaPicked, then waits for the expected requests and tile counts.
 * The grid holds one tile per item plus an add cell at the end, so with n items the add cell is at
 * position n.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.activity.SiMiPhotoActivity;
import com.zallarix.app.activity.SiMiVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class SiMiTest extends AppTestBase {
    private static String items(String field, int... ids) {
        StringBuilder rows = new StringBuilder();
        for (int id : ids) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"").append(field)
                    .append("\":\"https://assets.example/").append(id).append("\"}");
        }
        return "{\"code\":200,\"data\":[" + rows + "]}";
    }

    @Before
    public void session() {
        signIn("10001", "2");
    }

    /**
     * Measuring with a zero (unspecified) spec and laying out at 1000 by 3000 makes the list bind
     * view holders, so findViewHolderForAdapterPosition can return them.
     */
    private static RecyclerView grid(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        return grid;
    }

    /** Tiles shown, not counting the add cell. */
    private static int tiles(Activity screen) {
        return grid(screen).getAdapter().getItemCount() - 1;
    }

    private static View cell(Activity screen, int position, int id) {
        return grid(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Creates an empty file under the temporary folder so the pick has a real path to upload, with
     * the given MIME type.
     */
    private List<LocalMedia> picked(String name, String mimeType) throws Exception {
        LocalMedia media = new LocalMedia();
        media.setRealPath(folder.newFile(name).getPath());
        media.setMimeType(mimeType);
        return List.of(media);
    }

    @Test
    public void albumListsUploadsAndSavesPickedPhotosThenDeletesOne() throws Exception {
        server.reply("user/getPrivateAlbums", items("imgUrl", 1, 2));
        SiMiPhotoActivity screen = launch(SiMiPhotoActivity.class);
        waitFor(() -> tiles(screen) == 2);
        // Two items put the add cell at position 2, and a photo tile keeps its play badge hidden.
        assertEquals(View.VISIBLE, cell(screen, 2, R.id.iv_add).getVisibility());
        assertEquals(View.GONE, cell(screen, 0, R.id.tv_play).getVisibility());

        // Both replies are queued before the pick because the save is followed by a list reload;
        // the newer list reply replaces the old one, so the count can reach 3.
        server.reply("user/setPrivateAlbum", "{\"code\":200,\"message\":\"保存成功\"}");
        server.reply("user/getPrivateAlbums", items("imgUrl", 1, 2, 3));
        cell(screen, 2, R.id.iv_add).performClick();
        screen.onMediaPicked(picked("a.jpg", "image/jpeg"));
        assertEquals(List.of("a.jpg"), waitForRequest("uploadfile/upload").files);
        String body = waitForRequest("user/setPrivateAlbum").body;
        // The saved URL must be the one the upload returned: a local server address with a numeric
        // prefix before the file name.
        assertTrue(body, body.matches("\\{\"image\":\\[\\{\"imgUrl\":\"http://127.0.0.1:\\d+/uploads/\\d+-a.jpg\"}]}"));
        waitFor(() -> tiles(screen) == 3);
        assertEquals("保存成功", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.reply("user/deletePrivateAlbum", "{\"code\":200,\"message\":\"删除成功\"}");
        cell(screen, 1, R.id.tv_delete).performClick();
        // Position 1 is the second tile, so its delete carries id "2".
        assertEquals("2", waitForRequest("user/deletePrivateAlbum").params.get("id"));
        waitFor(() -> tiles(screen) == 2);
        assertEquals("删除成功", latestToast());
    }

    @Test
    public void videosListUploadAndSaveAPickedVideoThenDeleteOneUnlessRefused() throws Exception {
        server.reply("user/getPrivateVideos", items("videoUrl", 7));
        SiMiVideoActivity screen = launch(SiMiVideoActivity.class);
        waitFor(() -> tiles(screen) == 1);
        // With one video, its tile is position 0 and shows the play badge, and the add cell is
        // position 1.
        assertEquals(View.VISIBLE, cell(screen, 0, R.id.tv_play).getVisibility());

        server.reply("user/setPrivateVideo", "{\"code\":200,\"message\":\"保存成功\"}");
        server.reply("user/getPrivateVideos", items("videoUrl", 7, 8));
        cell(screen, 1, R.id.iv_add).performClick();
        screen.onMediaPicked(picked("v.mp4", "video/mp4"));
        String body = waitForRequest("user/setPrivateVideo").body;
        assertTrue(body, body.contains("\"videoSort\":\"0\"") && body.matches(".*\"videoUrl\":\"http://127.0.0.1:\\d+/uploads/\\d+-v.mp4\".*"));
        waitFor(() -> tiles(screen) == 2);

        // A code 500 delete is refused: the test waits for its message, settles so any reload
        // would have run, then expects both tiles to remain.
        server.reply("user/deletePrivateVideo", "{\"code\":500,\"message\":\"无权删除\"}");
        cell(screen, 0, R.id.tv_delete).performClick();
        waitFor(() -> "无权删除".equals(latestToast()));
        settle();
        assertEquals(2, tiles(screen));
        server.reply("user/deletePrivateVideo", "{\"code\":200,\"message\":\"删除成功\"}");
        cell(screen, 0, R.id.tv_delete).performClick();
        assertEquals("7", waitForRequest("user/deletePrivateVideo").params.get("id"));
        waitFor(() -> tiles(screen) == 1);
    }

    @Test
    public void refusedUploadSavesNothingAndLeavesEitherListAsItWas() throws Exception {
        // One refusing upload reply serves both screens, so neither reaches its save step.
        server.reply("uploadfile/upload", "{\"code\":500,\"message\":\"文件过大\"}");
        server.reply("user/getPrivateAlbums", items("imgUrl", 1));
        server.reply("user/getPrivateVideos", items("videoUrl", 7, 8));
        SiMiPhotoActivity photos = launch(SiMiPhotoActivity.class);
        SiMiVideoActivity videos = launch(SiMiVideoActivity.class);
        waitFor(() -> tiles(photos) == 1 && tiles(videos) == 2);

        photos.onMediaPicked(picked("a.jpg", "image/jpeg"));
        waitFor(() -> "文件过大".equals(latestToast()));
        // The video refusal shows the same toast text, so waiting on it would pass at once;
        // settle() lets that upload finish instead.
        videos.onMediaPicked(picked("v.mp4", "video/mp4"));
        settle();
        // Two uploads with no save requests and unchanged counts show that a refused upload ends
        // each chain.
        assertEquals(2, server.requests.stream().filter(r -> r.route.equals("uploadfile/upload")).count());
        assertNull(server.last("user/setPrivateAlbum"));
        assertNull(server.last("user/setPrivateVideo"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, tiles(photos));
        assertEquals(2, tiles(videos));
    }
}
