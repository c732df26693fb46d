/*
 * Tests the light's control screen: the power switch, the color wheel, the brightness bar and the
 * preset color buttons. Each action is checked by the command the app sends, read and cleared with
 * sent(), by which icons are selected and by the preview color. While the light is off nothing is
 * sent. On resume the screen asks the light for its state again, so power that returned while the
 * screen was hidden shows as on.
 */
package com.bradavan.socket.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.holocolorpicker.ColorPicker;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class DeviceLightHomeTest extends LightTest {

    @Test
    public void userControlsTheLight() throws Exception {
        DeviceLightHomeActivity light = openLight();
        assertEquals("Desk lamp", text(light, R.id.mTvTitle));
        // Opening the screen sends 1002 00, the same command that is sent again on resume in the
        // last test.
        assertTrue(sent().contains("1002 00"));
        assertEquals(R.mipmap.control_ic_switch_on_l, topIcon(light, R.id.mTvLightSwitch));

        pickColor(light.findViewById(R.id.mColorPicker), 0);
        assertEquals(Arrays.asList("1001 ff000000"), sent());
        slide(light.findViewById(R.id.mSbProgress), 0);
        assertEquals(Arrays.asList("1001 0c000000"), sent());
        // Alpha 25 (the preview's floor); ColorDrawable stores 255 * 25 / 256 = 24.
        assertEquals(0x18ff0000, preview(light));

        // White sends its own command and sets the preview to white, at the same floor alpha of 24
        // as the red before it.
        click(light, R.id.mTvWhite);
        assertEquals(Arrays.asList("1001 00000019"), sent());
        assertEquals(0x18ffffff, preview(light));
        click(light, R.id.mTvBlue);
        assertEquals(Arrays.asList("1001 0000ff00"), sent());
        // Blue also moves the color wheel to blue and marks only the blue button, putting white
        // back to its normal icon.
        assertEquals(0xff0000ff, ((ColorPicker) light.findViewById(R.id.mColorPicker)).getColor());
        assertEquals(R.mipmap.color_blue, topIcon(light, R.id.mTvBlue));
        assertEquals(R.mipmap.whte_nor, topIcon(light, R.id.mTvWhite));

        click(light, R.id.mTvLightSwitch);
        assertEquals(Arrays.asList("1003 00"), sent());
        assertEquals(R.mipmap.control_ic_switch_off_l, topIcon(light, R.id.mTvLightSwitch));
        // When off, the preview shows the switch_off_light color and the simulated light reports
        // off.
        assertEquals(light.getResources().getColor(R.color.switch_off_light), preview(light));
        assertFalse(World.isOn(mac));
    }

    @Test
    public void turningOnAfterWhiteShowsTheOnIconAndWhite() {
        DeviceLightHomeActivity light = openLight();
        click(light, R.id.mTvWhite);
        int white = preview(light);
        // Turning the light off and on again restores both the on icon and the white preview from
        // before.
        click(light, R.id.mTvLightSwitch);
        click(light, R.id.mTvLightSwitch);
        assertEquals(R.mipmap.control_ic_switch_on_l, topIcon(light, R.id.mTvLightSwitch));
        assertEquals(white, preview(light));
    }

    @Test
    public void whileOffNothingIsSentAndTheStateIsQueriedOnEachResume() throws Exception {
        DeviceLightHomeActivity light = openLight();
        click(light, R.id.mTvLightSwitch);
        sent();
        pickColor(light.findViewById(R.id.mColorPicker), 0);
        slide(light.findViewById(R.id.mSbProgress), 0);
        click(light, R.id.mTvRed);
        assertEquals(Collections.emptyList(), sent());
        // While the light is off, red neither sends a command nor becomes selected.
        assertEquals(R.mipmap.red_nor, topIcon(light, R.id.mTvRed));

        // The power comes back while the screen is hidden: the light shines and the screen says so.
        lightScreen.pause();
        World.unplug(mac);
        World.plugIn(mac);
        // Resume sends the state command again, and 200 ms later the reply has switched the icon
        // to on.
        lightScreen.resume();
        idleFor(200);
        assertEquals(Arrays.asList("1002 00"), sent());
        assertEquals(R.mipmap.control_ic_switch_on_l, topIcon(light, R.id.mTvLightSwitch));
    }
}
