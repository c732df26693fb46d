/*
 * Checks the scene screen opened from the light: the four preset scenes, the command each tap
 * sends, where the check mark sits, and how scenes the user adds with the colour wheel are shown
 * and deleted in edit mode. Each test reaches the screen with `openScenes()` and moves between
 * screens with `open()` and `close()` from `LightTest`. `sent()` drains earlier commands so each
 * comparison covers only the last tap, and `cell()` lets the grid lay out before a cell is read.
 */
package com.bradavan.socket.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;

import com.bradavan.socket.R;
import com.bradavan.socket.activity.AddSceneActivity;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.SceneActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class SceneTest extends LightTest {

    @Test
    public void userAppliesAScene() {
        ActivityController<SceneActivity> scenes = openScenes(openLight());
        GridView grid = (GridView) scenes.get().findViewById(R.id.mGvSence);
        // Only the four presets are listed before the user adds any scene.
        assertEquals(4, grid.getCount());
        assertEquals(string(R.string.romantic), text(cell(grid, 1), R.id.mTvName));
        sent();
        tap(grid, 1, R.id.mIvPhoto);
        // A scene tap sends exactly one command.
        assertEquals(Arrays.asList("1001 38003300"), sent());
        assertTrue(visible(cell(grid, 1).findViewById(R.id.mTvChecked)));
        tap(grid, 3, R.id.mIvPhoto);
        assertEquals(Arrays.asList("1009 00"), sent());
        assertTrue(visible(cell(grid, 3).findViewById(R.id.mTvChecked)));
        // Checking one cell clears the check from the previous one.
        assertFalse(visible(cell(grid, 1).findViewById(R.id.mTvChecked)));
    }

    @Test
    public void whileOffOnlyTheCheckMovesAndTheCheckedSceneIsKeptAndResent() {
        DeviceLightHomeActivity light = openLight();
        click(light, R.id.mTvLightSwitch);
        ActivityController<SceneActivity> scenes = openScenes(light);
        GridView grid = (GridView) scenes.get().findViewById(R.id.mGvSence);
        sent();
        tap(grid, 2, R.id.mIvPhoto);
        // While off a tap sends nothing, but the check still moves to the tapped scene.
        assertEquals(Collections.emptyList(), sent());
        assertTrue(visible(cell(grid, 2).findViewById(R.id.mTvChecked)));
        close(scenes, lightScreen);

        // Back with the light on: the presets are not stored again and relax is sent at once.
        click(light, R.id.mTvLightSwitch);
        sent();
        grid = (GridView) openScenes(light).get().findViewById(R.id.mGvSence);
        assertEquals(4, grid.getCount());
        assertTrue(visible(cell(grid, 2).findViewById(R.id.mTvChecked)));
        // `contains` rather than equality, since opening the screen may send other commands too.
        assertTrue(sent().contains("1001 864c0000"));
    }

    @Test
    public void userScenesKeepTheirColoursAndOnlyTheyCanBeDeleted() throws Exception {
        ActivityController<SceneActivity> scenes = openScenes(openLight());
        // Angle 0 is red and π its opposite on the wheel; after the four presets these become
        // positions 4 and 5.
        addScene(scenes, "Red", 0);
        addScene(scenes, "Cyan", Math.PI);
        SceneActivity activity = scenes.get();
        GridView grid = (GridView) activity.findViewById(R.id.mGvSence);
        assertEquals(0xffff0000, circle(cell(grid, 4)));
        assertEquals(0xff00ffff, circle(cell(grid, 5)));

        click(activity, R.id.mTvRight);
        // Gives the grid time to rebuild its rows in edit mode before they are read.
        idleFor(100);
        assertEquals(string(R.string.complete), text(activity, R.id.mTvRight));
        assertFalse(visible(activity.findViewById(R.id.mTvAddSence)));
        assertFalse(visible(cell(grid, 3).findViewById(R.id.mTvDelete)));
        assertTrue(visible(cell(grid, 4).findViewById(R.id.mTvDelete)));
        // A row that showed a user scene, reused for a preset as the grid scrolls, loses the button.
        View row = grid.getAdapter().getView(4, null, grid);
        grid.getAdapter().getView(3, row, grid);
        assertFalse(visible(row.findViewById(R.id.mTvDelete)));
        // Deleting the first user scene moves the second up to position 4.
        tap(grid, 4, R.id.mTvDelete);
        assertEquals(string(R.string.delete_succ), toast());
        assertEquals(5, grid.getCount());
        assertEquals("Cyan", text(cell(grid, 4), R.id.mTvName));
        click(activity, R.id.mTvRight);
        assertEquals(string(R.string.edit), text(activity, R.id.mTvRight));
        assertTrue(visible(activity.findViewById(R.id.mTvAddSence)));
    }

    static int circle(View cell) {
        // `GradientDrawable.getColor()` returns a `ColorStateList`, and the fill is its default
        // colour.
        return ((GradientDrawable) cell.findViewById(R.id.mIvPhoto).getBackground()).getColor().getDefaultColor();
    }

    /** Creates a scene at full brightness with the colour at that angle of the wheel. */
    private void addScene(ActivityController<SceneActivity> scenes, String name, double angle) throws Exception {
        click(scenes.get(), R.id.mTvAddSence);
        // `open()` follows the intent the scene screen just started; `close()` at the end resumes
        // the scene screen under it.
        ActivityController<AddSceneActivity> add = open(scenes.get());
        pickColor(add.get().findViewById(R.id.mColorPicker), angle);
        type(add.get(), R.id.mEtName, name);
        click(add.get(), R.id.mTvRight);
        close(add, scenes);
    }
}
