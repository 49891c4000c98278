package soldaren.duovideolib;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "soldaren.duovideolib";
    @Deprecated
    public static final String APPLICATION_ID = "soldaren.duovideolib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "vivoVivosdk";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
	
	public static final String FLAVOR_channel = "vivo";
	public static final String FLAVOR_sdk = "vivosdk";
	
	public static final boolean TT_AD = true;
	public static final boolean AD_ENABLE = true;
    public static final boolean ABROAD = false;
}
