/*
 * Parses a model line by recursive descent: create splits it into tokens, then or, and,
 * comparison, sum, product, prefix, power and primary each handle one precedence level and call
 * the next tighter level for their operands. The fields index and column are shared by all levels
 * and move together in next. As a result, a node's end is the column reached once its children are
 * parsed, and a binary node starts where its left operand starts.
 */
package Cyrizo.WinUI.Editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Turns a line of model text into its notation tree. Each token keeps the blanks after it (the first one those before it too),
// so every column of the line belongs to one piece; a missing operand is an empty Symbol that holds the caret; a line that
// doesn't fit the model language is shown as plain text.
public class InlineFactory {
	/**
	 * Letters, digits and underscores of any script; variable names, the words and/or, pi, NaN and
	 * the d-words of a derivative all match it.
	 */
	private static final String WORD = "[\\p{L}\\p{N}_]+";
	/**
	 * Group 1 is the bare token and the whole match adds the blanks around it; the trailing blanks
	 * are taken greedily, so only the first match can take leading blanks, and <= and >= are tried
	 * before the one-character class so they stay whole.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\s*(\\d+\\.?\\d*(?:[eE][-+]?\\d+)?|\\.\\d+|" + WORD + "|<=|>=|[-+*/^!(),:#%$=<>\\\\])\\s*");
	/**
	 * Tokens with their blanks, for counting columns; words holds the same tokens trimmed, at the
	 * same index, for matching.
	 */
	private List<String> tokens = new ArrayList<String>();
	private List<String> words = new ArrayList<String>();
	private int index;
	private int column;

	public static Inline create(String line) {
		if (line.startsWith(";"))
			return symbol(new Comment(), line, 0);
		InlineFactory factory = new InlineFactory();
		Matcher matcher = TOKEN.matcher(line);
		// matcher.end() is a position in the whole line, and every token is at least one
		// character, so each pass starts right after the last match and the loop always advances.
		for (int position = 0; position < line.length(); position = matcher.end()) {
			if (!matcher.region(position, line.length()).lookingAt())
				return symbol(new Symbol(), line, 0);
			factory.tokens.add(matcher.group());
			factory.words.add(matcher.group(1));
		}
		Inline inline = factory.or();
		// Unread tokens mean the grammar stopped early; comparison takes only one operator, so
		// "a<b<c" parses a<b, leaves "<c" and the whole line becomes plain text.
		return factory.index < factory.tokens.size() ? symbol(new Symbol(), line, 0) : inline;
	}

	private static Inline symbol(Inline inline, String text, int start) {
		inline.text = text;
		inline.start = start;
		inline.end = start + text.length();
		return inline;
	}

	/**
	 * Called only after the children are parsed, because Java evaluates the arguments left to
	 * right, so column is already past the last child.
	 */
	private Inline node(Inline inline, int start, String text, Inline... children) {
		inline.text = text;
		inline.start = start;
		inline.end = column;
		inline.inlines.addAll(Arrays.asList(children));
		return inline;
	}

	private Inline binary(Inline inline, Inline left, String operator, Inline right) {
		return node(inline, left.start, operator, left, right);
	}

	private boolean is(String... words) {
		return index < tokens.size() && Arrays.asList(words).contains(this.words.get(index));
	}

	private String next() {
		String token = tokens.get(index++);
		column += token.length();
		return token;
	}

	private Inline or() {
		Inline left = and();
		while (is("or"))
			left = binary(new BooleanOr(), left, next(), and());
		return left;
	}

	private Inline and() {
		Inline left = comparison();
		while (is("and"))
			left = binary(new BooleanAnd(), left, next(), comparison());
		return left;
	}

	private Inline comparison() {
		Inline left = sum();
		Inline operator = is("=") ? new BooleanEqual() : is("<") ? new BooleanLess() : is("<=") ? new BooleanLessEqual()
			: is(">") ? new BooleanMore() : is(">=") ? new BooleanMoreEqual() : null;
		return operator == null ? left : binary(operator, left, next(), sum());
	}

	private Inline sum() {
		Inline left = product();
		while (is("+", "-"))
			left = binary(new Addition(), left, next(), product());
		return left;
	}

	private Inline product() {
		Inline left = prefix();
		// is("*") is evaluated before next() consumes the operator; + and - both make an Addition,
		// which keeps the operator as its text.
		while (is("*", "/"))
			left = binary(is("*") ? new Times() : new Division(), left, next(), prefix());
		return left;
	}

	// -x, #x, %x, $x and n#x
	private Inline prefix() {
		int start = column;
		// Unary operators recurse into prefix, so "--x" nests two UnaryMinus nodes.
		Inline operator = is("-") ? new UnaryMinus() : is("#") ? new SquareRoot() : is("%") ? new Delta() : is("$") ? new Differencial() : null;
		if (operator != null)
			return node(operator, start, next(), prefix());
		Inline left = power();
		// After a power, # is binary: "3#x" makes a Root with 3 as its first child and x as its
		// second.
		return is("#") ? binary(new Root(), left, next(), prefix()) : left;
	}

	private Inline power() {
		Inline left = primary();
		if (is("!"))
			left = binary(new Index(), left, next(), primary());
		// The exponent goes through prefix, so it may start with - and "a^b^c" nests to the right,
		// while the index after ! is a single primary.
		return is("^") ? binary(new Power(), left, next(), prefix()) : left;
	}

	private Inline primary() {
		int start = column;
		// Example: "dx/dt" gives tokens dx, / and dt, a Variable "x" over columns 1..2, a Variable
		// "t" starting at 0+3+1 = 4 and a Derivative over 0..5 whose text "d/d" covers columns 0,
		// 2 and 3.
		if (index + 2 < tokens.size() && words.get(index).matches("d" + WORD) && words.get(index + 1).equals("/")
				&& words.get(index + 2).equals("d" + Inline.IndependentName)) {
			// the blanks before each d are drawn after it, so that the columns still add up
			Inline variable = symbol(new Variable(), next().replaceFirst("d", ""), start + 1);
			String slash = next();
			String independent = next();
			return node(new Derivative(), start, "d/d", variable, symbol(new Variable(), slash.substring(1) + independent.substring(1), start + 3 + variable.text.length()));
		}
		if (is("("))
			return parentheses(start, null, next());
		if (is("\\")) {
			String text = next();
			Inline value = or();
			text += is(",") ? next() : "";
			Inline condition = or();
			text += is(":") ? next() : "";
			return node(new Condition(), start, text, value, condition, or());
		}
		String word = index < tokens.size() ? words.get(index) : "";
		if (word.matches("[\\d.].*") || is("pi", "NaN"))
			return symbol(new Constant(), next(), start);
		// An operator, a closing parenthesis, the end of the line or and/or where an operand
		// should be gives an empty Symbol that consumes nothing, so "a+" becomes an Addition of a
		// and an empty Symbol.
		if (!word.matches(WORD) || is("and", "or"))
			return symbol(new Symbol(), "", start);
		if (word.equals("e"))
			return symbol(new E(), next(), start);
		if (index + 1 < tokens.size() && words.get(index + 1).equals("("))
			return parentheses(start, symbol(new Symbol(), next(), start), next());
		return symbol(new Variable(), next(), start);
	}

	// ( inside ), after the name of a function when there is one
	private Inline parentheses(int start, Inline name, String open) {
		Inline inside = or();
		// A missing ")" is accepted, and the text is then only the opening parenthesis.
		Inline parentheses = node(new Parentheses(), start, open + (is(")") ? next() : ""), inside);
		// The name goes in front after node() runs, so the children stay in column order while the
		// node's start is the name's, passed in as start.
		if (name != null)
			parentheses.inlines.add(0, name);
		return parentheses;
	}
}
