// Stand-in for the maker's BLE equipment-login SDK model user.UserData: the member's body data the equipment is
// given at login (male, height in cm, age, weight in kg).
package user;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;

public class UserData {
    private boolean male;
    private double height;
    private int age;
    private float weight;

    public static Builder builder() { return new Builder(); }

    public boolean isMale() { return male; }
    public double getHeight() { return height; }
    public int getAge() { return age; }
    public float getWeight() { return weight; }

    public static class Builder {
        private final UserData data = new UserData();

        public Builder male(boolean male) { data.male = male; return this; }
        /** The profile's height; an unknown one leaves 0. */
        public Builder height(MeasurementValue height) { data.height = height != null && height.getValue() != null ? height.getValue() : 0; return this; }
        public Builder age(int age) { data.age = age; return this; }
        public Builder weight(float weight) { data.weight = weight; return this; }
        public UserData build() { return data; }
    }
}
