/*
 * Enumerates two loading sources, LOCALE and REMOTE.
 */
package quateza.app.frbishoy.base;

public enum Loading {
    LOCALE,
    REMOTE
}
