// Stand-in for Luban (top.zibin.luban, not served): which images are compressed (the others are copied as they are).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
