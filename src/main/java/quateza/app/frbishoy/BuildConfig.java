package quateza.app.frbishoy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.quateza.frbishoykamel";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 53;
  public static final String VERSION_NAME = "1.0.21";
  public static final String BASE_URL = "https://content.example";
}
