/*
 * Holds one points-mall user as four strings. The points accessors read and write the
 * charge_points field, so a mapper that matches JSON keys to field names fills it from a
 * charge_points key, not from points.
 */
package quavanor.bjkyzh.combo.bean;

public class ScoreMarketUser {
    private String charge_points;
    private String face;
    private String pet_name;
    private String user_id;

    public String getFace() {
        return face;
    }

    public String getPet_name() {
        return pet_name;
    }

    public String getPoints() {
        return charge_points;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public void setPoints(String points) {
        this.charge_points = points;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
