/*
 * Holds server address constants derived from one system property, plus a lazily created shared
 * instance that carries a cookie value.
 */
package vn.com.cyretro.amisroom.service;

public class AuthenticationService {

  private static String authenticationServiceUrl;
  public static final String linkDownloadAndroid = "https://play.google.com/store/apps/details?id=%s";
  public static final String linkDownloadIOS = "https://itunes.apple.com/vn/app/so-thu-chi/id865818973?l=vi&mt=8";
  /**
   * The server's address. The system property amisroom.server points the app at another server,
   * e.g. the stand-in in stubs/roomserver.
   */
  public static final String Server = System.getProperty("amisroom.server", "https://rooms.example");
  public static final String ServerToExport = Server.substring(Server.lastIndexOf("/") + 1, Server.length());
  /**
   * Server is read once, at class initialization, so these derived values fix the address for the
   * life of the process; a Server that ends in "/" would give a double slash here.
   */
  public static final String Authen_Server = Server + "/APIS/AuthenAPI/";
  public static final String PathRoomBooking = "/APIS/RoomBookingAPI/api/";
  public static final boolean IS_RELEASE = true;


    private static AuthenticationService sharedInstance = null;

    private String cookieValue;

    public static AuthenticationService getShared() {
        if (sharedInstance == null) {
            sharedInstance = new AuthenticationService();
        }
        authenticationServiceUrl =  "https://rooms.example/authenticationservice.svc";
        return sharedInstance;
    }

    private AuthenticationService() {
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
