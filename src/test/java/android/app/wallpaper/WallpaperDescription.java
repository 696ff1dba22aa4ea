package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
 * the SDK 35 jar that the tests run on lacks, so the shadow could not load without it.
 */
public final class WallpaperDescription {
}
