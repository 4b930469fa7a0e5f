/*
 * Declares an empty public class that has no fields or methods of its own.
 */
package quateza.app.frbishoy;

public class DataBindingTriggerClass {
}
