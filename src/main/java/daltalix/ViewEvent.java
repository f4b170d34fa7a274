/*
 * An Event2 for view changes: its kind is always "view" and its state is the lower-case value of
 * the given ViewState.
 */
package daltalix;

import java.util.Map;

public class ViewEvent extends Event2 {
    public enum ViewState {
        Appeared("appeared"), Refreshed("refreshed"), Disappeared("disappeared");

        public final String value;

        ViewState(String state) {
            value = state;
        }

        public String getValue() {
            return value;
        }
    }

    ;

    public ViewEvent(ViewState state, String category, String comment) {
        // Parameters default to null, which EventJson leaves out of the payload unless custom
        // parameters are set.
        this(state, category, comment, null);
    }

    @Override
    public String getIdentifier() {
        return "view";
    }

    public ViewEvent(ViewState state, String category, String comment,
            Map<String, String> parameters) {
        this.setKind(getIdentifier());
        this.setState(state.getValue());
        this.setComment(comment);
        this.setCategory(category);
        this.setParameters(parameters);
    }
}
