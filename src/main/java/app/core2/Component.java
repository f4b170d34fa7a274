package app.core2;

/** The measurement library's dependency graph, as AppComponent hands it out. */
public interface Component {
}
