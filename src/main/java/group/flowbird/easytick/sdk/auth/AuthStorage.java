/*
 * Contract for saving a JWT string and reading it back.
 */
package group.flowbird.easytick.sdk.auth;

public interface AuthStorage {
   void saveToken(String jwtToken);

   String getToken();
}
