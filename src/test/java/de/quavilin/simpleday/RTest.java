/*
 * Robolectric tests that check the app's generated resource class against the packaged resources.
 * They cover the manifest label, icons and theme, theme and splash-screen attributes, notification
 * and dev-server values, and a reflective sweep over every generated id. Each test reads through
 * the Robolectric application and its resources, built once per test instance.
 */
package de.quavilin.simpleday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithLabelIconsAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("simpleday", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
    for (int icon : new int[] {R.mipmap.ic_launcher, R.mipmap.ic_launcher_round}) {
      // The cast throws if either launcher icon is not an adaptive icon, so this also checks the
      // icon format.
      AdaptiveIconDrawable drawable = (AdaptiveIconDrawable) app.getDrawable(icon);
      assertEquals(app.getColor(R.color.iconBackground), ((ColorDrawable) drawable.getBackground()).getColor());
    }
  }

  @Test
  public void appThemeGivesPrimaryColours() {
    // The returned indices follow the order of the attribute array, and 0 is the fallback when an
    // attribute is missing, so an absent colour fails the comparison.
    TypedArray a = app.obtainStyledAttributes(R.style.AppTheme, new int[] {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark});
    assertEquals(0xff023c69, a.getColor(0, 0));
    assertEquals(app.getColor(R.color.colorPrimaryDark), a.getColor(1, 0));
  }

  @Test
  public void splashScreenGivesBackgroundIconAndSettings() {
    TypedArray a = app.obtainStyledAttributes(R.style.Theme_App_SplashScreen,
        new int[] {android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(app.getColor(R.color.splashscreen_background), a.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(1, 0));
    assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", app.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void notificationHasIconAndColour() {
    assertNotNull(app.getDrawable(R.drawable.notification_icon));
    assertEquals(0xff023c69, app.getColor(R.color.notification_icon_color));
  }

  @Test
  public void devServerIsLocalhostOnPort8081() {
    assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledAssetsOpen() throws Exception {
    // Reflection visits every drawable id, and the field name is the failure message so a broken
    // entry is identifiable.
    for (Field f : R.drawable.class.getFields()) assertNotNull(f.getName(), app.getDrawable(f.getInt(null)));
    // Opening and closing each raw resource fails the test with an exception if any cannot be
    // read.
    for (Field f : R.raw.class.getFields()) res.openRawResource(f.getInt(null)).close();
  }

  @Test
  public void everyFieldOfRNamesAResourceOfItsTypeAndName() throws Exception {
    // Iterates the public nested classes of R, one per resource type.
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style entry names use dots where the fields use underscores, so Theme_App_SplashScreen
        // must match Theme.App.SplashScreen; other types compare names unchanged.
        assertEquals(f.getName().replace('_', type == R.style.class ? '.' : '_'), res.getResourceEntryName(id));
      }
    }
  }
}
