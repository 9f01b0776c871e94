// Build tool: rewrites the old android.support class references in a few library classes
// (SmartRefreshLayout, ARouter) to their androidx names, as Gradle's jetifier would.
// Run by build/prepare.sh with ASM on the class path: java Jetify.java <classes dir> <package dir>...
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Jetify {
    /**
     * Keys and values are internal names with slashes, the form ASM hands to map; only these exact
     * classes and their nested classes are renamed, and Map.ofEntries throws at class load if a
     * key repeats.
     */
    static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // A nested class is matched by its outer part:
                // android/support/v7/widget/RecyclerView$ViewHolder splits into the RecyclerView
                // key and "$ViewHolder", and comes out as
                // androidx/recyclerview/widget/RecyclerView$ViewHolder.
                String outer = name;
                String inner = "";
                int dollar = name.indexOf('$');
                // Only a '$' after the first character splits the name; a name starting with '$'
                // is looked up whole.
                if (dollar > 0) {
                    outer = name.substring(0, dollar);
                    inner = name.substring(dollar);
                }
                if (NAMES.containsKey(outer)) return NAMES.get(outer) + inner;
                // Annotations move by package prefix rather than by table, so
                // android/support/annotation/NonNull becomes androidx/annotation/NonNull; any
                // other name passes through unchanged.
                if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                }
                return name;
            }
        };
        // args[0] is the classes directory and every later argument is a directory relative to it;
        // with no arguments this line throws.
        Path root = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            // A listed directory that does not exist is skipped without error.
            if (!Files.isDirectory(dir)) continue;
            List<Path> classes;
            // The paths are collected and the walk is closed before any file is rewritten.
            try (Stream<Path> walk = Files.walk(dir)) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flag 0 copies stack sizes and stack map frames as read; ClassRemapper renames
                // the types inside them, and renaming changes no instruction, so nothing needs
                // recomputing.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Each class is overwritten in place; a second run changes nothing, since no
                // replacement name starts with android/support/.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
