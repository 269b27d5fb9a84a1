package group.flowbird.mpp;

/**
 * Resource ids of the app, for the callers that name them through this class rather than through R.
 */
public final class ResourceIds {

  private ResourceIds() {}

  public static final class styleable {
    private styleable() {}

    public static final int[] AccountSetupStepBarItem = R.styleable.AccountSetupStepBarItem;
    public static final int[] ContainerTitleParameterView = R.styleable.ContainerTitleParameterView;
    public static final int[] DetailField = R.styleable.DetailField;
    public static final int[] InfoCheckBox = R.styleable.InfoCheckBox;
  }
}
