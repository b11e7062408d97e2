package android.app.wallpaper;

/**
 * Empty placeholder on the test class path only: Robolectric 4.18.1's WallpaperManager shadow
 * names this API 36 class, which SDK 35 lacks, and fails with NoClassDefFoundError without it.
 */
public final class WallpaperDescription {
}
