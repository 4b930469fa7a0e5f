/*
 * Declares an empty public class with no fields or methods.
 */
package quateza.app.frbishoy.db.model;

public class BaseEntity  {
}
