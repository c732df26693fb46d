/*
 * Tests a light's scene editor, opened from the scene list reached with openLight and openScenes.
 * Color and brightness picks are sent to the light as they happen. Saving a name finishes the
 * editor and adds a cell to the scene grid. When the light is off, the editor warns on opening and
 * sends nothing. Names that are blank or longer than ten characters are refused.
 */
package com.bradavan.socket.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.bradavan.socket.R;
import com.bradavan.socket.activity.AddSceneActivity;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.SceneActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class AddSceneTest extends LightTest {

    @Test
    public void userCreatesAScene() throws Exception {
        ActivityController<SceneActivity> scenes = openScenes(openLight());
        ActivityController<AddSceneActivity> add = openAdd(scenes);
        AddSceneActivity activity = add.get();
        assertEquals(string(R.string.create_scene), text(activity, R.id.mTvTitle));
        // sent() drains the commands recorded so far, so the next call returns only what the picks
        // below send.
        sent();
        pickColor(activity.findViewById(R.id.mColorPicker), 0);
        slide(activity.findViewById(R.id.mSbProgress), 0);
        // The color pick and the brightness slide each send one command, in that order.
        assertEquals(Arrays.asList("1001 ff000000", "1001 0c000000"), sent());
        // Spaces around the name are trimmed: the grid shows Reading, with R as its center letter.
        type(activity, R.id.mEtName, " Reading ");
        click(activity, R.id.mTvRight);
        assertEquals(string(R.string.add_scene_succ), toast());
        assertTrue(activity.isFinishing());

        close(add, scenes);
        GridView grid = (GridView) scenes.get().findViewById(R.id.mGvSence);
        // The new scene is the fifth cell, at position 4; SceneTest.circle reads the color of its
        // circle.
        assertEquals(5, grid.getCount());
        assertEquals("Reading", text(cell(grid, 4), R.id.mTvName));
        assertEquals("R", text(cell(grid, 4), R.id.mTvCenterName));
        assertEquals(0xff0c0000, SceneTest.circle(cell(grid, 4)));
    }

    @Test
    public void warnsWhenOffAndRefusesAnEmptyOrLongName() throws Exception {
        DeviceLightHomeActivity light = openLight();
        click(light, R.id.mTvLightSwitch);
        AddSceneActivity activity = openAdd(openScenes(light)).get();
        assertEquals(string(R.string.suggest_open_light), toast());
        sent();
        pickColor(activity.findViewById(R.id.mColorPicker), 0);
        assertEquals(Collections.emptyList(), sent());

        type(activity, R.id.mEtName, "   ");
        click(activity, R.id.mTvRight);
        assertEquals(string(R.string.input_scene_name), toast());
        // Eleven characters, one over the limit of ten.
        type(activity, R.id.mEtName, "Eleven char");
        click(activity, R.id.mTvRight);
        assertEquals(string(R.string.no_more_ten), toast());
        assertFalse(activity.isFinishing());
    }

    private ActivityController<AddSceneActivity> openAdd(ActivityController<SceneActivity> scenes) {
        // The scene list is paused before the click, as it would be when the editor covers it;
        // open returns a controller for the screen the click started.
        scenes.pause();
        click(scenes.get(), R.id.mTvAddSence);
        return open(scenes.get());
    }
}
