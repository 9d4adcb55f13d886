/*
 * Scans the main sources with regular expressions for every resource bundle key they read, and
 * checks that each key exists in its bundle under the root locale. It also calls each resource
 * class's getters and checks that their images load. The key scan makes two passes: the first maps
 * field names to bundle names across all sources, the second resolves each getString call,
 * preferring the source's own declarations, and checks it. Comments are stripped beforehand while
 * literals are kept, and missing keys collect in a sorted set so that one failure lists them all.
 */
package Cyrizo.WinUI.Resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;
import Cyrizo.WinUI.Resource.Animator.ContextMenu.ContextMenuResource;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask.AddRibbonTaskResource;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Controller.ControllerResource;
import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;
import Cyrizo.WinUI.Resource.Editor.EditorResource;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Resource.Grid.GridResource;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Resource.StatusBar.StatusBarResource;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ResourcesTest
{
    /**
     * Group 1 is the bundle name inside getBundle("...").
     */
    private static final String BUNDLE = "getBundle\\s*\\(\\s*\"([^\"]+)\"\\s*\\)";
    /**
     * Matches a field assigned from LocaleInformation.instance().getBundle or
     * ResourceBundle.getBundle; group 1 is the field, group 2 the bundle.
     */
    private static final Pattern DECLARATION = Pattern.compile(
            "(\\w+)\\s*=\\s*(?:LocaleInformation\\s*\\.\\s*instance\\s*\\(\\s*\\)\\s*\\.\\s*|ResourceBundle\\s*\\.\\s*)" + BUNDLE);
    /**
     * A key read straight off getBundle("b").getString("k"): group 1 is the bundle, group 2 the
     * key.
     */
    private static final Pattern CHAINED = Pattern.compile(BUNDLE + "\\s*\\.\\s*getString\\s*\\(\\s*\"([^\"]+)\"\\s*\\)");
    // a literal key, or an enum constant's name and a suffix: type.name() + "_Type"
    private static final Pattern CALL = Pattern.compile(
            "(\\w+)\\s*\\.\\s*getString\\s*\\(\\s*(?:\"([^\"]+)\"|(\\w+)\\s*\\.\\s*name\\s*\\(\\s*\\)\\s*\\+\\s*\"(\\w*)\")\\s*\\)");
    // the particle gallery reads its labels with the view factories' identifiers
    private static final Pattern GALLERY_KEY = Pattern.compile(
            "String get(?:Category)?Identifier\\s*\\(\\s*\\)\\s*\\{\\s*return\\s*\"([^\"]+)\"");
    /**
     * Group 1 is a string or character literal and is kept as is; comments leave group 1 null and
     * become a space. Literals share the alternation so that "//" inside a string isn't taken for
     * a comment.
     */
    private static final Pattern COMMENT_OR_STRING = Pattern.compile("(\"(?:\\\\.|[^\"\\\\])*\"|'(?:\\\\.|[^'\\\\])*')|//[^\\n]*|/\\*.*?\\*/", Pattern.DOTALL);

    @Test
    public void everyKeyTheSourcesReadIsInItsBundle() throws IOException
    {
        // The path is relative, so the test must run from the project's root.
        List<String> sources = readSources(Paths.get("src/main/java"));
        Map<String, String> bundleOfName = new HashMap<String, String>();
        // A name declared with two different bundles merges to "", marking it ambiguous: res for A
        // in one file and for B in another ends as "".
        for (String source : sources)
            for (Map.Entry<String, String> field : declarations(source).entrySet())
                bundleOfName.merge(field.getKey(), field.getValue(), (a, b) -> a.equals(b) ? a : "");

        Set<String> missing = new TreeSet<String>();
        for (String source : sources)
        {
            Map<String, String> local = declarations(source);
            for (Matcher m = CHAINED.matcher(source); m.find();)
                check(m.group(1), m.group(2), missing);
            // CALL groups: 1 is the receiver, 2 a literal key, 3 an enum variable and 4 the suffix
            // added to its name.
            for (Matcher m = CALL.matcher(source); m.find();)
            {
                // A local declaration wins; otherwise the global map answers, giving null for
                // unknown receivers or "" for ambiguous ones, and both are skipped.
                String bundle = local.containsKey(m.group(1)) ? local.get(m.group(1)) : bundleOfName.get(m.group(1));
                if (bundle != null && !bundle.isEmpty())
                    for (String key : m.group(2) != null ? Collections.singletonList(m.group(2)) : enumKeys(sources, source, m.group(3), m.group(4)))
                        check(bundle, key, missing);
            }
            // Gallery identifiers are all checked against one fixed bundle.
            for (Matcher m = GALLERY_KEY.matcher(source); m.find();)
                check("Cyrizo/WinUI/particlePropertiesTask", m.group(1), missing);
        }
        assertEquals(Collections.emptySet(), missing);
    }

    @Test
    public void resourceClassesResolveTheirImages() throws Exception
    {
        // Each resource class is reached through its own singleton accessor, named instance or
        // getInstance.
        Object[] resources = { CommonResource.instance(), ControllerResource.getInstance(), CyrizoIconResource.instance(),
                EditorResource.getInstance(), GraphResource.instance(), GridResource.instance(),
                HomeRibbonTaskResource.getInstance(), StatusBarResource.getInstance(), RibbonTaskResource.instance(),
                AddRibbonTaskResource.instance(), ContextMenuResource.instance(), AnimationObjectResource.instance(),
                ParticleObjectResource.instance() };
        // Only public, non-static getters without parameters and declared on the class itself are
        // treated as image getters.
        for (Object resource : resources)
            for (Method method : resource.getClass().getDeclaredMethods())
                if (Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 0)
                {
                    String name = resource.getClass().getSimpleName() + "." + method.getName();
                    Object image = method.invoke(resource);
                    assertNotNull(name, image);
                    // A URL must decode to an image, since ImageIO.read returns null when no
                    // reader fits; any other result must be exactly a BufferedImage, not a
                    // subclass.
                    if (image instanceof URL)
                        assertNotNull(name, ImageIO.read((URL) image));
                    else
                        assertEquals(name, BufferedImage.class, image.getClass());
                }
    }

    private static void check(String bundle, String key, Set<String> missing)
    {
        try
        {
            // Locale.ROOT checks the base properties file rather than a translation chosen by the
            // machine's locale.
            if (!ResourceBundle.getBundle(bundle, Locale.ROOT).containsKey(key))
                missing.add(bundle + ": " + key);
        }
        catch (MissingResourceException e)
        {
            // A bundle without a file shows up once, whatever the number of its keys, since the
            // set drops duplicates.
            missing.add(bundle + " (no file)");
        }
    }

    // the constants of the variable's enum type, each followed by the suffix
    private static List<String> enumKeys(List<String> sources, String source, String variable, String suffix)
    {
        List<String> keys = new ArrayList<String>();
        // Each "Type variable" declaration in the source names a type, and every source is then
        // searched for an enum of that name. The list of constants stops at the first character
        // that is neither a word character, a space nor a comma. For "enum Kind { A, B }" with
        // suffix "_Type" this gives A_Type and B_Type.
        for (Matcher type = Pattern.compile("\\b([A-Z]\\w*)\\s+" + variable + "\\b").matcher(source); type.find();)
            for (String other : sources)
                for (Matcher e = Pattern.compile("enum " + type.group(1) + "\\s*\\{([\\w\\s,]*)").matcher(other); e.find();)
                    for (String constant : e.group(1).split(","))
                        keys.add(constant.trim() + suffix);
        return keys;
    }

    private static Map<String, String> declarations(String source)
    {
        Map<String, String> fields = new HashMap<String, String>();
        for (Matcher m = DECLARATION.matcher(source); m.find();)
            fields.put(m.group(1), m.group(2));
        return fields;
    }

    private static List<String> readSources(Path root) throws IOException
    {
        // try-with-resources closes the directory stream that Files.walk opens.
        try (Stream<Path> files = Files.walk(root))
        {
            return files.filter(p -> p.toString().endsWith(".java")).map(p -> {
                try
                {
                    String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                    Matcher m = COMMENT_OR_STRING.matcher(text);
                    StringBuffer out = new StringBuffer();
                    while (m.find())
                        m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) != null ? m.group(1) : " "));
                    return m.appendTail(out).toString();
                }
                catch (IOException e)
                {
                    // The checked IOException is wrapped because the mapping lambda can't throw
                    // it.
                    throw new RuntimeException(e);
                }
            }).collect(Collectors.toList());
        }
    }
}
