// Stubs' server: the Cognito stand-in (user pool, identity pool, hosted UI for Google, IoT AttachPolicy).
package drivegreen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts with password, attributes and confirmed flag; confirmation and reset codes sent by
 * "mail" (a file per address under mail/ and the admin endpoint); sessions whose id and access
 * tokens are JWTs and whose refresh token is opaque. Requests come as Cognito's JSON API does:
 * POST / with X-Amz-Target "AWSCognitoIdentityProviderService.Action"; errors as HTTP 400
 * {"__type": "ExceptionName", "message": ...}. Callers hold the backend's lock.
 */
final class UserPool {
    static final String ISSUER = "https://cognito-idp.eu-west-1.amazonaws.com/eu-west-1_stubpool";

    static final class User {
        final String sub = UUID.randomUUID().toString();
        final String username;
        final String identityId = "eu-west-1:" + UUID.randomUUID();
        final Map<String, String> attrs = new LinkedHashMap<>();
        String password;
        boolean confirmed;
        boolean federated;
        String signUpCode;
        long signUpCodeExpiry;
        String resetCode;
        long resetCodeExpiry;
        int contractVersion;
        int privacyVersion;
        boolean policyAttached;
        JsonObject push;

        User(String username) {
            this.username = username;
            attrs.put("sub", sub);
        }
    }

    /** One sign-in: its refresh token; its id and access tokens carry its id as origin_jti. */
    static final class Session {
        final String origin = UUID.randomUUID().toString();
        final String refreshToken = UUID.randomUUID() + "." + UUID.randomUUID();
        final User user;
        boolean revoked;

        Session(User user) {
            this.user = user;
        }
    }

    /** Thrown for a Cognito error; the message is the service's. */
    static final class Fault extends Exception {
        final String type;

        Fault(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private final Backend backend;
    private final Jwt jwt = new Jwt();
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, User> hostedUiCodes = new HashMap<>();
    final Map<String, JsonObject> lastMail = new HashMap<>();
    int tokenLifetimeSeconds = 3600;
    /** The Google account the hosted UI signs in as: {email, name, surname}; null = none. */
    JsonObject googleAccount;

    UserPool(Backend backend) {
        this.backend = backend;
    }

    JsonObject call(String target, JsonObject in) throws Fault {
        String action = target == null ? "" : target.substring(target.indexOf('.') + 1);
        switch (action) {
            case "SignUp": return signUp(in);
            case "ConfirmSignUp": return confirmSignUp(in);
            case "ResendConfirmationCode": return resend(in);
            case "InitiateAuth": return initiateAuth(in);
            case "ForgotPassword": return forgotPassword(in);
            case "ConfirmForgotPassword": return confirmForgotPassword(in);
            case "ChangePassword": return changePassword(in);
            case "GetUser": return getUser(in);
            case "UpdateUserAttributes": return updateAttributes(in);
            case "GlobalSignOut": return globalSignOut(in);
            case "RevokeToken": return revokeToken(in);
            case "GetId": return getId(in);
            default: throw new Fault("InvalidParameterException", "Unknown operation " + target);
        }
    }

    private JsonObject signUp(JsonObject in) throws Fault {
        String username = str(in, "Username");
        // Only an empty username is refused here; Cognito also checks the username's length and
        // its characters.
        if (username.isEmpty()) throw new Fault("InvalidParameterException", "1 validation error detected: Value at 'username' failed to satisfy constraint");
        if (users.containsKey(key(username))) throw new Fault("UsernameExistsException", "An account with the given email already exists.");
        checkPassword(str(in, "Password"));
        User u = new User(username);
        u.password = str(in, "Password");
        u.attrs.put("email", username);
        u.attrs.put("email_verified", "false");
        readAttributes(u, in.getAsJsonArray("UserAttributes"));
        u.contractVersion = number(u.attrs.get("custom:contractVersion"));
        u.privacyVersion = number(u.attrs.get("custom:privacyVersion"));
        users.put(key(username), u);
        sendSignUpCode(u);
        JsonObject out = new JsonObject();
        out.addProperty("UserConfirmed", false);
        out.addProperty("UserSub", u.sub);
        out.add("CodeDeliveryDetails", delivery(u));
        return out;
    }

    private JsonObject confirmSignUp(JsonObject in) throws Fault {
        User u = user(str(in, "Username"));
        if (u.confirmed) throw new Fault("NotAuthorizedException", "User cannot be confirmed. Current status is CONFIRMED");
        if (u.signUpCode == null || !u.signUpCode.equals(str(in, "ConfirmationCode"))) {
            throw new Fault("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        if (backend.now() > u.signUpCodeExpiry) throw new Fault("ExpiredCodeException", "Invalid code provided, please request a code again.");
        u.confirmed = true;
        u.signUpCode = null;
        u.attrs.put("email_verified", "true");
        return new JsonObject();
    }

    private JsonObject resend(JsonObject in) throws Fault {
        User u = user(str(in, "Username"));
        if (u.confirmed) throw new Fault("InvalidParameterException", "User is already confirmed.");
        sendSignUpCode(u);
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetails", delivery(u));
        return out;
    }

    /**
     * ClientId and any SECRET_HASH are never read, so any app client, or none, is accepted,
     * whereas Cognito's InitiateAuth requires a known ClientId.
     */
    private JsonObject initiateAuth(JsonObject in) throws Fault {
        String flow = str(in, "AuthFlow");
        JsonObject p = in.has("AuthParameters") ? in.getAsJsonObject("AuthParameters") : new JsonObject();
        if (flow.equals("REFRESH_TOKEN_AUTH") || flow.equals("REFRESH_TOKEN")) {
            Session s = byRefresh.get(str(p, "REFRESH_TOKEN"));
            if (s == null) throw new Fault("NotAuthorizedException", "Invalid Refresh Token");
            if (s.revoked) throw new Fault("NotAuthorizedException", "Refresh Token has been revoked");
            return authResult(s, false);
        }
        if (!flow.equals("USER_PASSWORD_AUTH")) throw new Fault("InvalidParameterException", "Unsupported AuthFlow " + flow);
        User u = users.get(key(str(p, "USERNAME")));
        if (u == null || u.federated) throw new Fault("UserNotFoundException", "User does not exist.");
        if (!u.password.equals(str(p, "PASSWORD"))) throw new Fault("NotAuthorizedException", "Incorrect username or password.");
        if (!u.confirmed) throw new Fault("UserNotConfirmedException", "User is not confirmed.");
        return authResult(newSession(u), true);
    }

    private JsonObject forgotPassword(JsonObject in) throws Fault {
        User u = user(str(in, "Username"));
        if (!u.confirmed || u.federated) {
            throw new Fault("InvalidParameterException", "Cannot reset password for the user as there is no registered/verified email or phone_number");
        }
        u.resetCode = code();
        u.resetCodeExpiry = backend.now() + 3600000L;
        mail(u, "Drive Green: reset your password", u.resetCode,
                backend.linkBase() + "/resetpassword?email=" + enc(email(u)) + "&VerificationCode=" + u.resetCode);
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetails", delivery(u));
        return out;
    }

    private JsonObject confirmForgotPassword(JsonObject in) throws Fault {
        User u = user(str(in, "Username"));
        if (u.resetCode == null || !u.resetCode.equals(str(in, "ConfirmationCode"))) {
            throw new Fault("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        if (backend.now() > u.resetCodeExpiry) throw new Fault("ExpiredCodeException", "Invalid code provided, please request a code again.");
        checkPassword(str(in, "Password"));
        u.password = str(in, "Password");
        u.resetCode = null;
        return new JsonObject();
    }

    private JsonObject changePassword(JsonObject in) throws Fault {
        User u = byAccessToken(str(in, "AccessToken"));
        if (!u.password.equals(str(in, "PreviousPassword"))) throw new Fault("NotAuthorizedException", "Incorrect username or password.");
        checkPassword(str(in, "ProposedPassword"));
        u.password = str(in, "ProposedPassword");
        return new JsonObject();
    }

    private JsonObject getUser(JsonObject in) throws Fault {
        User u = byAccessToken(str(in, "AccessToken"));
        JsonObject out = new JsonObject();
        out.addProperty("Username", u.username);
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : u.attrs.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", e.getKey());
            o.addProperty("Value", e.getValue());
            a.add(o);
        }
        out.add("UserAttributes", a);
        return out;
    }

    private JsonObject updateAttributes(JsonObject in) throws Fault {
        User u = byAccessToken(str(in, "AccessToken"));
        // Any attribute name is stored, and a changed email is neither marked unverified nor sent
        // a code; Cognito rejects undefined or immutable attributes and, in its usual setup, sends
        // a code for a new email and lists it in CodeDeliveryDetailsList.
        readAttributes(u, in.getAsJsonArray("UserAttributes"));
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetailsList", new JsonArray());
        return out;
    }

    private JsonObject globalSignOut(JsonObject in) throws Fault {
        User u = byAccessToken(str(in, "AccessToken"));
        for (Session s : sessions.values()) {
            if (s.user == u) s.revoked = true;
        }
        return new JsonObject();
    }

    private JsonObject revokeToken(JsonObject in) {
        Session s = byRefresh.get(str(in, "Token"));
        if (s != null) s.revoked = true;
        return new JsonObject();
    }

    /** The identity pool's GetId: the Cognito identity of the user whose id token is in Logins. */
    private JsonObject getId(JsonObject in) throws Fault {
        User u = null;
        if (in.has("Logins")) {
            // The Logins keys and any IdentityPoolId are ignored, and with several entries the
            // last one decides; Cognito's GetId needs an IdentityPoolId and keys that name the
            // token's provider.
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject("Logins").entrySet()) {
                u = tokenUser(e.getValue().getAsString(), "id");
            }
        }
        if (u == null) throw new Fault("NotAuthorizedException", "Invalid login token.");
        JsonObject out = new JsonObject();
        out.addProperty("IdentityId", u.identityId);
        return out;
    }

    /** The IoT control plane's AttachPolicy, signed here with the caller's id token. */
    boolean attachPolicy(String bearerIdToken, String target) {
        User u = tokenUser(bearerIdToken, "id");
        if (u == null || !u.identityId.equals(target)) return false;
        u.policyAttached = true;
        return true;
    }

    /** The hosted UI with Google: the Location it redirects the browser to. */
    String authorize(Map<String, String> q) {
        String redirect = q.containsKey("redirect_uri") ? q.get("redirect_uri") : "drivegreen://signin/";
        String sep = redirect.contains("?") ? "&" : "?";
        String state = q.containsKey("state") ? "&state=" + enc(q.get("state")) : "";
        // The Google sign-in page is skipped: the preset googleAccount is signed in at once, and
        // client_id and response_type are not checked as Cognito's authorize endpoint checks them.
        if (!"Google".equals(q.get("identity_provider")) || googleAccount == null) {
            return redirect + sep + "error=access_denied&error_description="
                    + enc(googleAccount == null ? "No Google account is signed in" : "Unknown identity provider") + state;
        }
        String email = str(googleAccount, "email");
        // Cognito names a Google user "Google_" followed by Google's own user id; here the name is
        // derived from the email, so one email always maps to the same user.
        String username = "Google_" + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        User u = users.get(key(username));
        if (u == null) {
            u = new User(username);
            u.federated = true;
            u.confirmed = true;
            u.password = UUID.randomUUID().toString();
            u.attrs.put("email", email);
            u.attrs.put("email_verified", "true");
            u.attrs.put("custom:name", str(googleAccount, "name"));
            u.attrs.put("custom:surname", str(googleAccount, "surname"));
            users.put(key(username), u);
        }
        String code = UUID.randomUUID().toString();
        hostedUiCodes.put(code, u);
        return redirect + sep + "code=" + code + state;
    }

    /** The hosted UI's token endpoint (form fields), answered in OAuth's shape. */
    Http.Res token(Map<String, String> form) {
        JsonObject out = new JsonObject();
        String grant = form.containsKey("grant_type") ? form.get("grant_type") : "";
        Session s = null;
        if (grant.equals("authorization_code")) {
            // client_id and redirect_uri in the form are not compared with the authorize request,
            // as Cognito's token endpoint does; a code still works only once because it is removed
            // here.
            User u = hostedUiCodes.remove(form.get("code"));
            if (u != null) s = newSession(u);
        } else if (grant.equals("refresh_token")) {
            s = byRefresh.get(form.get("refresh_token"));
            if (s != null && s.revoked) s = null;
        }
        if (s == null) {
            out.addProperty("error", "invalid_grant");
            return Http.json(400, out);
        }
        JsonObject r = authResult(s, grant.equals("authorization_code")).getAsJsonObject("AuthenticationResult");
        out.addProperty("id_token", r.get("IdToken").getAsString());
        out.addProperty("access_token", r.get("AccessToken").getAsString());
        if (r.has("RefreshToken")) out.addProperty("refresh_token", r.get("RefreshToken").getAsString());
        out.addProperty("expires_in", tokenLifetimeSeconds);
        out.addProperty("token_type", "Bearer");
        return Http.ok(out);
    }

    /** The user of a valid, unexpired, unrevoked token of the given use ("id", "access", or null for either). */
    User tokenUser(String token, String use) {
        return check(token, use) == null ? owner(token) : null;
    }

    /** Why a token is refused ("invalid", "expired", "revoked"), or null when it is good. */
    private String check(String token, String use) {
        JsonObject c = jwt.verify(token);
        if (c == null || (use != null && !use.equals(str(c, "token_use")))) return "invalid";
        Session s = sessions.get(str(c, "origin_jti"));
        if (s == null) return "invalid";
        if (s.revoked) return "revoked";
        if (c.get("exp").getAsLong() * 1000 <= backend.now()) return "expired";
        return null;
    }

    private User owner(String token) {
        return sessions.get(str(jwt.verify(token), "origin_jti")).user;
    }

    private User byAccessToken(String token) throws Fault {
        String problem = check(token, "access");
        if (problem == null) return owner(token);
        throw new Fault("NotAuthorizedException", problem.equals("expired") ? "Access Token has expired"
                : problem.equals("revoked") ? "Access Token has been revoked" : "Invalid Access Token");
    }

    User byUsername(String username) {
        return users.get(key(username));
    }

    User bySub(String sub) {
        for (User u : users.values()) {
            if (u.sub.equals(sub)) return u;
        }
        return null;
    }

    private Session newSession(User u) {
        Session s = new Session(u);
        sessions.put(s.origin, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    private JsonObject authResult(Session s, boolean withRefresh) {
        long now = backend.now() / 1000;
        JsonObject id = claims(s, now, "id");
        // A fixed audience and client_id, where Cognito puts the app client's own id.
        id.addProperty("aud", "stubclient");
        id.addProperty("email", email(s.user));
        id.addProperty("email_verified", Boolean.parseBoolean(s.user.attrs.get("email_verified")));
        id.addProperty("cognito:username", s.user.username);
        JsonObject access = claims(s, now, "access");
        access.addProperty("client_id", "stubclient");
        access.addProperty("scope", "aws.cognito.signin.user.admin openid email");
        access.addProperty("username", s.user.username);
        JsonObject r = new JsonObject();
        r.addProperty("IdToken", jwt.sign(id));
        r.addProperty("AccessToken", jwt.sign(access));
        if (withRefresh) r.addProperty("RefreshToken", s.refreshToken);
        r.addProperty("ExpiresIn", tokenLifetimeSeconds);
        r.addProperty("TokenType", "Bearer");
        JsonObject out = new JsonObject();
        out.add("AuthenticationResult", r);
        out.add("ChallengeParameters", new JsonObject());
        return out;
    }

    private JsonObject claims(Session s, long now, String use) {
        JsonObject c = new JsonObject();
        c.addProperty("sub", s.user.sub);
        c.addProperty("iss", ISSUER);
        c.addProperty("token_use", use);
        c.addProperty("origin_jti", s.origin);
        c.addProperty("jti", UUID.randomUUID().toString());
        c.addProperty("auth_time", now);
        c.addProperty("iat", now);
        c.addProperty("exp", now + tokenLifetimeSeconds);
        return c;
    }

    private void sendSignUpCode(User u) {
        u.signUpCode = code();
        u.signUpCodeExpiry = backend.now() + 24 * 3600000L;
        mail(u, "Drive Green: activate your account", u.signUpCode,
                backend.linkBase() + "/activate?ActivationCode=" + u.signUpCode + "&email=" + enc(email(u)));
    }

    private void mail(User u, String subject, String code, String link) {
        String to = email(u);
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("subject", subject);
        m.addProperty("code", code);
        m.addProperty("link", link);
        m.addProperty("time", backend.now());
        lastMail.put(key(to), m);
        String text = "To: " + to + "\nSubject: " + subject + "\n\nYour code: " + code + "\nOr open this link on your phone:\n" + link + "\n";
        File dir = new File(backend.workDir, "mail");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, to.replaceAll("[^A-Za-z0-9@._+-]", "_") + ".txt"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject delivery(User u) {
        String to = email(u);
        int at = to.indexOf('@');
        JsonObject d = new JsonObject();
        d.addProperty("Destination", at > 0 ? to.charAt(0) + "***" + to.substring(at) : to);
        d.addProperty("DeliveryMedium", "EMAIL");
        d.addProperty("AttributeName", "email");
        return d;
    }

    private static void readAttributes(User u, JsonArray attrs) {
        if (attrs == null) return;
        for (JsonElement e : attrs) {
            JsonObject a = e.getAsJsonObject();
            u.attrs.put(str(a, "Name"), str(a, "Value"));
        }
    }

    private User user(String username) throws Fault {
        User u = users.get(key(username));
        if (u == null) throw new Fault("UserNotFoundException", "Username/client id combination not found.");
        return u;
    }

    private static void checkPassword(String password) throws Fault {
        // Only the length is checked; a Cognito pool's policy can also require lower-case letters,
        // upper-case letters, digits and symbols.
        if (password.length() < 8) {
            throw new Fault("InvalidPasswordException", "Password did not conform with policy: Password not long enough");
        }
    }

    private String code() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    static String email(User u) {
        String e = u.attrs.get("email");
        return e == null ? u.username : e;
    }

    static String key(String username) {
        return username == null ? "" : username.trim().toLowerCase(Locale.ROOT);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
