/*
 * Three validation outcomes: success, or a failure in the precondition data or in the processing
 * data.
 */
package daltalix;

public enum ValidationResult {
    SUCCESS,
    INVALID_PRECONDITION_DATA,
    INVALID_PROCESSING_DATA;
}
