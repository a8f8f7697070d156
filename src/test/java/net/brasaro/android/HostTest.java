package net.brasaro.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    @Test
    public void projectResourcesLoad() {
        assertEquals("Flight Search", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
