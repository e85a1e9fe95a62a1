/*
 * Holds the signed-in user's id, email and phone, with a verify flag for each contact. Gson fills
 * it from the root config, and RootConfig leaves it null when no user is present. The setters let
 * callers change contact details in place, so that RootConfig.toJson writes the updated values
 * out.
 */
package ir.almelix.mpapp.models;

/**
 * The signed-in user kept in the root config.
 */
public final class UserObject {

    private String id = "";
    private String email = "";
    /**
     * The verify flags are ints and read as 0 when their key is absent.
     */
    private int emailVerify;
    private String phone = "";
    private int phoneVerify;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailVerify() {
        return emailVerify;
    }

    public void setEmailVerify(int emailVerify) {
        this.emailVerify = emailVerify;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhoneVerify() {
        return phoneVerify;
    }

    public void setPhoneVerify(int phoneVerify) {
        this.phoneVerify = phoneVerify;
    }
}
