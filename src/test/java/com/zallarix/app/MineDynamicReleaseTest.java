/*
 * Exercises the media-release screen under Robolectric: open signs in and launches it, pick
 * delivers fake LocalMedia items straight to onMediaPicked, and grid and cell read the resulting
 * tiles back out of the RecyclerView. The tests check tile counts, the add cell, the picker
 * settings left in the SelectorProviders singleton after tapping add, and the upload-then-save
 * sequence against the stub server. That singleton outlives a test, so it is reset after each one.
 */
package com.zallarix.app;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.activity.MineDynamicReleaseUI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

public class MineDynamicReleaseTest extends AppTestBase {
    private MineDynamicReleaseUI screen;

    @After
    public void forgetPickerConfigs() {
        // Without this reset, tapAdd in a later test could read a SelectorConfig left over from an
        // earlier one.
        SelectorProviders.getInstance().reset();
    }

    private void open() {
        // The second argument is the session's sex, as MineTabTest's open passes it.
        signIn("10001", "2");
        screen = launch(MineDynamicReleaseUI.class);
    }

    /**
     * Each item points at a newly created empty temp file, so code that uploads it has a real path
     * to read. The picker UI is bypassed entirely, and idle flushes the resulting list update.
     */
    private void pick(int count, String mimeType) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(folder.newFile().getPath());
            media.setMimeType(mimeType);
            list.add(media);
        }
        screen.onMediaPicked(list);
        idle();
    }

    private RecyclerView grid() {
        return screen.findViewById(R.id.recycler_view);
    }

    private View cell(int position, int id) {
        // findViewByPosition returns null for a position that is not laid out, so this only works
        // for cells currently in the grid.
        return grid().getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** Tiles shown, and whether the add cell follows them. */
    private void assertTiles(int tiles, boolean add) {
        // The add cell is one extra child: 4 tiles with add gives 5 children, and 9 tiles without
        // it gives 9.
        assertEquals(tiles + (add ? 1 : 0), grid().getChildCount());
        // The last child is checked either way; when the grid is full it is a tile, whose iv_add
        // must then be GONE.
        assertEquals(add ? View.VISIBLE : View.GONE, cell(grid().getChildCount() - 1, R.id.iv_add).getVisibility());
    }

    /** Taps the add cell and returns the picker's settings. */
    private SelectorConfig tapAdd() {
        // Moves the emulated clock on so that taps made by successive tapAdd calls are a second
        // apart as the screen sees them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        cell(grid().getChildCount() - 1, R.id.iv_add).performClick();
        idle();
        return SelectorProviders.getInstance().getSelectorConfig();
    }

    @Test
    public void picturesShowAsTilesWithTheAddCellUpToNineAndDeletingOneRemovesIt() throws Exception {
        open();
        pick(4, "image/jpeg");
        assertTiles(4, true);
        SelectorConfig config = tapAdd();
        // With 4 images already shown, the picker is limited to images and to the 5 left of the
        // nine.
        assertEquals(SelectMimeType.ofImage(), config.chooseMode);
        assertEquals(5, config.maxSelectNum);

        pick(5, "image/png");
        // 4 + 5 reaches nine, so the add cell disappears; deleting one tile below brings it back.
        assertTiles(9, false);
        cell(0, R.id.iv_delete).performClick();
        idle();
        assertTiles(8, true);
    }

    @Test
    public void deletingTilesOneAfterAnotherKeepsTheRestInOrder() throws Exception {
        open();
        pick(3, "image/jpeg");
        pick(1, "video/mp4"); // the play mark tells this tile from the others
        // The list is image, image, image, video; deleting position 0 and then position 1 leaves
        // image, video, so the play mark must sit on position 1.
        cell(0, R.id.iv_delete).performClick();
        idle();
        cell(1, R.id.iv_delete).performClick();
        idle();
        assertTiles(2, true);
        assertEquals(View.VISIBLE, cell(1, R.id.iv_player).getVisibility());
    }

    @Test
    public void firstPickOffersATypeAndOneVideoLocksTheList() throws Exception {
        open();
        // With an empty list, tapping add opens a dialog of media types instead of the picker.
        tapAdd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ll_rows)).getChildAt(1).performClick();
        idle();
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(SelectMimeType.ofVideo(), config.chooseMode);
        // Choosing video caps the pick at a single item, and one picked video hides the add cell.
        assertEquals(1, config.maxSelectNum);

        pick(1, "video/mp4");
        assertTiles(1, false);
        assertEquals(View.VISIBLE, cell(0, R.id.iv_player).getVisibility());
    }

    @Test
    public void publishingUploadsTheMediaThenSendsTextAndUrlsAndCloses() throws Exception {
        // The upload route is left to the stub server's default reply, whose URLs are the ones the
        // imgUrls pattern below expects.
        server.reply("community/saveCommunityInfo", "{\"code\":200,\"message\":\"ok\"}");
        open();
        pick(2, "image/jpeg");
        ((EditText) screen.findViewById(R.id.et_content)).setText("春天来了");
        screen.findViewById(R.id.action_bar_right).performClick();
        // Both picked files go up in a single upload request.
        assertEquals(2, waitForRequest("uploadfile/upload").files.size());
        String body = waitForRequest("community/saveCommunityInfo").body;
        assertTrue(body.contains("\"content\":\"春天来了\"") && body.contains("\"type\":1"));
        // imgUrls is one string holding the two uploaded URLs joined by a comma.
        assertTrue(body.matches(".*\"imgUrls\":\"http[^,\"]+/uploads/[^,\"]+,http[^,\"]+/uploads/[^,\"]+\".*"));
        waitFor(screen::isFinishing);
        assertEquals("发布成功", latestToast());
    }

    @Test
    public void failedUploadMarksTheTilesAndPublishesNothing() throws Exception {
        server.reply("uploadfile/upload", "{\"code\":500,\"message\":\"上传失败了\"}");
        open();
        pick(1, "image/jpeg");
        screen.findViewById(R.id.action_bar_right).performClick();
        waitFor(() -> "上传失败了".equals(latestToast()));
        assertEquals(View.VISIBLE, cell(0, R.id.tv_state).getVisibility());
        assertEquals("上传\n失败", ((TextView) cell(0, R.id.tv_state)).getText().toString());
        // Lets pending work finish so the absence of a save request is checked only after nothing
        // more can be sent.
        settle();
        assertNull(server.last("community/saveCommunityInfo"));
        assertFalse(screen.isFinishing());
    }
}
