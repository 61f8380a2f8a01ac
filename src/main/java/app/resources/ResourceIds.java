package app.resources;

// String resource ids, kept as raw values.
public final class ResourceIds {
    /**
     * Raw ids must match the app's current resource table.
     */
    public final static int firstResId=2131953491;
    public final static int secondResId=2131954163;
    public final static int thirdResId=2131954164;
    public final static int fourthResId=2131954190;
}
