/*
 * Abstract base holding an event's name, label, comment, category, parameter maps, context and
 * type fields. Plain setters store values as given. Category, comment and custom parameters pass
 * through ArgumentSanitizer in the fluent with-methods, and the matching set-methods delegate to
 * those. Several accessors are aliases over the same fields.
 */
package daltalix;

import android.content.Context;

import java.util.Map;

/**
 * Abstract baseclass for the events
 */
public abstract class Event2 {

    public String name;
    public String label;
    public String comment;
    public String category;
    public Map<String, String> customParameters;
    public Map<String, String> parameters;

    /**
     * Returns the stored map itself, which stays null until custom parameters are set.
     */
    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    public Context context;

    public void setContext(final Context context) {
        this.context = context;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setParameters(final Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Defines the getType of the event
     */
    public String getType() { return kind; }

    /** The event type ("view", "session", ...) under the names the subclasses and EventJson use. */
    public String kind;
    public String state;
    /** The source interface of a connection event. */
    public String identifier;

    /**
     * kind backs getType, getEventType and getIdentifier, and setType is an alias for setKind.
     */
    public void setKind(final String kind) { this.kind = kind; }
    public void setType(final String type) { setKind(type); }
    public String getIdentifier() { return kind; }
    public String getEventType() { return kind; }
    public void setIdentifier(final String identifier) { this.identifier = identifier; }
    public void setState(final String state) { this.state = state; }
    public String getState() { return state; }
    /**
     * Goes through withComment, so the stored comment is the sanitized value, not the raw
     * argument.
     */
    public void setComment(final String comment) { withComment(comment); }
    public void setCategory(final String category) { withCategory(category); }
    public void setCustomParams(final Map<String, String> params) { withCustomParameters(params); }
    public void initParameters(final Map<String, String> parameters) { setParameters(parameters); }

    public Event2 withCategory(final String category) {
        // Sanitized in ALPHANUMERIC_LENGTH mode, unlike the comment's DEFAULT mode; the
        // sanitizer's result replaces the stored value.
        this.category = ArgumentSanitizer.sanitizeWithWarning(category, "category", ArgumentSanitizer.SanitizeMode.ALPHANUMERIC_LENGTH);
        return this;
    }

    public Event2 withComment(final String comment) {
        this.comment = ArgumentSanitizer.sanitizeWithWarning(comment, "comment", ArgumentSanitizer.SanitizeMode.DEFAULT);
        return this;
    }

    public Event2 withCustomParameters(final Map<String, String> params) {
        // A null map is ignored and keeps any earlier custom parameters; otherwise the sanitized
        // map replaces them whole.
        if (params != null) {
            customParameters = ArgumentSanitizer.sanitizeMap(params, "CustomEventParameters", ArgumentSanitizer.SanitizeMode.LENGTH);
        }
        // Returns this so calls can be chained, e.g. event.withCategory(c).withComment(t).
        return this;
    }
}
