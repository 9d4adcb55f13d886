/*
 * Parses a model text into terms, equations, rate equations and constants, then computes the
 * values of one iteration at a time as double arrays indexed like the terms. The constructor sorts
 * each line into a constant, an equation or a rate, and then builds lambda trees from the right
 * sides with Parser, which also indexes names it has not seen. Every term without an equation
 * becomes an input with one value per case, and the equation terms are then put into dependency
 * order. first builds iteration 0 from the inputs, and next integrates the rates from the previous
 * iteration; both run the equations through calculate.
 */
package cyrizo.core.model.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyrizo.core.model.ModelException;

/**
 * A model text parsed: its terms (the independent variable first), the equations that calculate them, and its inputs
 * (parameters and initial values) with one value per case.
 */
public class ModelDefinition implements IModelDefinition {
	/**
	 * The number of cases: each input holds one value per case, and the engine keeps a separate
	 * run of iterations for each case.
	 */
	public static final int SITUATIONS = 10;

	/**
	 * A letter or underscore, then letters, digits or underscores, optionally followed by '!' and
	 * more of them.
	 */
	private static final String NAME = "[\\p{L}_][\\p{L}\\p{N}_]*(?:![\\p{L}\\p{N}_]+)?";
	private static final Pattern NAME_PATTERN = Pattern.compile(NAME);
	private static final String NUMBER = "(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?";
	private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER);
	/**
	 * A right side that is wholly a signed number or NaN, such as -2.5, makes its term an input
	 * with that default; 2*3 is parsed as an equation.
	 */
	private static final Pattern CONSTANT_PATTERN = Pattern.compile("-?" + NUMBER + "|NaN");

	/** The values an expression is evaluated with: this iteration's, the previous one's, the step and the angle unit. */
	private static class Context {
		double[] current, last;
		final double step;
		final boolean degrees;

		Context(double[] current, double[] last, double step, boolean degrees) {
			this.current = current;
			this.last = last;
			this.step = step;
			this.degrees = degrees;
		}
	}

	private interface Expression {
		double evaluate(Context context);
	}

	private final List<String> terms = new ArrayList<String>();
	private final Map<String, Integer> indexes = new HashMap<String, Integer>();
	/**
	 * Keyed by term index in text order: equations compute terms within an iteration, and rates
	 * hold the right sides of derivative lines.
	 */
	private final Map<Integer, Expression> equations = new LinkedHashMap<Integer, Expression>();
	private final Map<Integer, Expression> rates = new LinkedHashMap<Integer, Expression>();
	/**
	 * defaults holds each input's value from the text, or 0, and inputs holds its per-case values;
	 * both have the same keys once the constructor finishes.
	 */
	private final Map<String, Double> defaults = new LinkedHashMap<String, Double>();
	private final Map<String, double[]> inputs = new LinkedHashMap<String, double[]>();
	/**
	 * The equation terms in evaluation order, each placed after the terms it reads at the same
	 * iteration.
	 */
	private final List<Integer> order = new ArrayList<Integer>();

	/** A model without equations. */
	public ModelDefinition(String independentName) {
		index(independentName);
	}

	/**
	 * Parses the text; the inputs whose value in the text is unchanged keep their case values from the previous definition.
	 */
	public ModelDefinition(String text, String independentName, ModelDefinition previous) throws ModelException {
		index(independentName);
		// The -1 limit keeps trailing empty lines, and \r\n counts as one break, so l + 1 stays
		// the line number reported in errors.
		String[] lines = text.split("\r?\n|\r", -1);
		Map<Integer, Integer> equationLines = new LinkedHashMap<Integer, Integer>(), rateLines = new HashMap<Integer, Integer>();
		Map<Integer, Integer> termOfLine = new LinkedHashMap<Integer, Integer>();
		// With independent t, the left side dx/dt gives the rate term x; spaces are removed before
		// matching, so d x / d t matches as well.
		Pattern derivative = Pattern.compile("d(" + NAME + ")/d" + Pattern.quote(independentName));
		for (int l = 0; l < lines.length; l++) {
			String line = lines[l].trim();
			if (line.isEmpty() || line.startsWith(";"))
				continue;
			int equals = line.indexOf('=');
			if (equals < 0)
				throw new ModelException(l + 1, "'=' expected");
			String left = line.substring(0, equals).replace(" ", "");
			// The line is replaced by its right side, which the constant test and the Parser pass
			// below both read.
			lines[l] = line.substring(equals + 1).trim();
			Matcher matcher = derivative.matcher(left);
			boolean isRate = matcher.matches();
			String name = isRate ? matcher.group(1) : left;
			if (!NAME_PATTERN.matcher(name).matches())
				throw new ModelException(l + 1, "Not a term: " + left);
			boolean isConstant = !isRate && CONSTANT_PATTERN.matcher(lines[l]).matches();
			int index = index(name);
			// Rejects defining the independent variable, a second equation, rate or constant, and
			// an equation beside a rate; a constant beside a rate is allowed in either order and
			// sets that term's initial value.
			if (index == 0 || equationLines.containsKey(index) || (isRate ? rateLines.containsKey(index)
					: defaults.containsKey(name) || (!isConstant && rateLines.containsKey(index))))
				throw new ModelException(l + 1, name + " is defined twice");
			if (isConstant)
				defaults.put(name, Double.valueOf(lines[l]));
			else {
				(isRate ? rateLines : equationLines).put(index, l);
				termOfLine.put(l, index);
			}
		}
		// Right sides are parsed in line order only after all left sides are known; parsing may
		// add undefined names as new terms.
		Map<Integer, List<Integer>> dependencies = new HashMap<Integer, List<Integer>>();
		for (Map.Entry<Integer, Integer> entry : termOfLine.entrySet()) {
			List<Integer> uses = new ArrayList<Integer>();
			Expression expression = new Parser(lines[entry.getKey()], entry.getKey() + 1, uses).parse();
			if (rateLines.containsKey(entry.getValue()))
				rates.put(entry.getValue(), expression);
			else {
				equations.put(entry.getValue(), expression);
				// Only equations get dependencies; rate terms and inputs have none, so sort stops
				// at them and they never form part of a cycle.
				dependencies.put(entry.getValue(), uses);
			}
		}
		// Every term without an equation becomes an input: constants, rate terms, and names that
		// are only read on right sides.
		for (String term : terms.subList(1, terms.size()))
			if (!equations.containsKey(indexes.get(term))) {
				double value = defaults.containsKey(term) ? defaults.get(term) : 0;
				defaults.put(term, value);
				// Case values are kept only when the text's value is unchanged: if k = 2 is kept,
				// the edited cases stay, but k = 3 sets all ten cases to 3; Double.compare counts
				// NaN as equal to NaN.
				boolean keep = previous != null && previous.defaults.containsKey(term) && Double.compare(previous.defaults.get(term), value) == 0;
				double[] values = new double[SITUATIONS];
				for (int situation = 0; situation < SITUATIONS; situation++)
					values[situation] = keep ? previous.inputs.get(term)[situation] : value;
				inputs.put(term, values);
			}
		for (Integer term : equationLines.keySet())
			sort(term, dependencies, new ArrayList<Integer>(), equationLines);
	}

	/** Adds the term to the calculation order after the terms it uses. */
	private void sort(int term, Map<Integer, List<Integer>> dependencies, List<Integer> visiting, Map<Integer, Integer> lines)
			throws ModelException {
		if (order.contains(term) || !dependencies.containsKey(term))
			return;
		// A term met again on the current path is a cycle: with a = b + 1 defined before b = a *
		// 2, sorting a reaches a again, and the error is reported at a's line.
		if (visiting.contains(term))
			throw new ModelException(lines.get(term) + 1, "Circular definition of " + terms.get(term));
		visiting.add(term);
		for (int used : dependencies.get(term))
			sort(used, dependencies, visiting, lines);
		order.add(term);
	}

	private int index(String name) {
		if (!indexes.containsKey(name)) {
			indexes.put(name, terms.size());
			terms.add(name);
		}
		return indexes.get(name);
	}

	public List<String> getTerms() {
		return Collections.unmodifiableList(terms);
	}

	/** The term's place in the value arrays, or -1. */
	public int indexOf(String term) {
		Integer index = indexes.get(term);
		return index == null ? -1 : index;
	}

	/** The parameters and the terms with a rate equation, whose values are given per case. */
	public List<String> getInputs() {
		return new ArrayList<String>(inputs.keySet());
	}

	public double getInput(String term, int situation) {
		return inputs.get(term)[situation];
	}

	/** Sets an input's value for a case; false when the term is no input or the value is unchanged. */
	public boolean setInput(String term, int situation, double value) {
		if (!inputs.containsKey(term) || Double.compare(inputs.get(term)[situation], value) == 0)
			return false;
		inputs.get(term)[situation] = value;
		return true;
	}

	/** The values of the first iteration of a case. */
	double[] first(double independent, int situation, double step, boolean degrees) {
		double[] values = new double[terms.size()];
		values[0] = independent;
		// Inputs fill their slots for this case, the independent variable fills slot 0, and the
		// equation slots stay 0 until calculate fills them.
		for (Map.Entry<String, double[]> input : inputs.entrySet())
			values[indexes.get(input.getKey())] = input.getValue()[situation];
		calculate(values, values, step, degrees);
		return values;
	}

	/** The values of the iteration after previous: the rate equations integrated with fourth-order Runge-Kutta. */
	double[] next(double[] previous, double independent, double step, boolean degrees) {
		double[] k = new double[terms.size()], sum = new double[terms.size()];
		Context context = new Context(null, previous, step, degrees);
		for (int stage = 0; stage < 4; stage++) {
			// Stages are offset by 0, 1/2, 1/2 and 1 of the step and weighted 1, 2, 2, 1. For
			// dx/dt = x with x = 1 and step 0.1, k is 1, 1.05, 1.0525 and 1.10525, the sum is
			// 6.31025, and x becomes 1 + 0.1/6 * 6.31025 = 1.1051708.
			double part = stage == 0 ? 0 : stage == 3 ? 1 : 0.5;
			// Cloning keeps inputs that are not rate terms at their previous values; the equation
			// terms are recomputed below.
			double[] state = previous.clone();
			state[0] = previous[0] + part * step;
			for (int term : rates.keySet())
				state[term] = previous[term] + part * step * k[term];
			// The equations are brought up to the stage's state so the rate expressions read
			// consistent values; last stays the previous iteration throughout.
			calculate(state, previous, step, degrees);
			context.current = state;
			for (Map.Entry<Integer, Expression> rate : rates.entrySet()) {
				k[rate.getKey()] = rate.getValue().evaluate(context);
				sum[rate.getKey()] += (stage == 0 || stage == 3 ? 1 : 2) * k[rate.getKey()];
			}
		}
		double[] values = previous.clone();
		values[0] = independent;
		for (int term : rates.keySet())
			values[term] = previous[term] + step / 6 * sum[term];
		calculate(values, previous, step, degrees);
		return values;
	}

	private void calculate(double[] current, double[] last, double step, boolean degrees) {
		Context context = new Context(current, last, step, degrees);
		for (int term : order)
			current[term] = equations.get(term).evaluate(context);
	}

	/** Recursive descent over one right-hand side; uses collects the terms read at the same iteration. */
	private class Parser {
		private final String text;
		private final int line;
		private final List<Integer> uses;
		private int position;

		Parser(String text, int line, List<Integer> uses) {
			this.text = text;
			this.line = line;
			this.uses = uses;
		}

		Expression parse() throws ModelException {
			Expression expression = expression();
			if (peek() != 0)
				throw error();
			return expression;
		}

		private char peek() {
			while (position < text.length() && Character.isWhitespace(text.charAt(position)))
				position++;
			return position < text.length() ? text.charAt(position) : 0;
		}

		private boolean accept(String token) {
			if (peek() != 0 && text.startsWith(token, position)) {
				position += token.length();
				return true;
			}
			return false;
		}

		private void expect(String token) throws ModelException {
			if (!accept(token))
				throw error();
		}

		private ModelException error() {
			return new ModelException(line, peek() == 0 ? "Unexpected end of line" : "Unexpected '" + text.substring(position) + "'");
		}

		private String match(Pattern pattern) {
			peek();
			Matcher matcher = pattern.matcher(text).region(position, text.length());
			if (!matcher.lookingAt())
				return null;
			position = matcher.end();
			return matcher.group();
		}

		private Expression expression() throws ModelException {
			Expression left = term();
			while (true) {
				Expression l = left, r;
				if (accept("+")) {
					r = term();
					left = c -> l.evaluate(c) + r.evaluate(c);
				} else if (accept("-")) {
					r = term();
					left = c -> l.evaluate(c) - r.evaluate(c);
				} else
					return left;
			}
		}

		private Expression term() throws ModelException {
			Expression left = unary();
			while (true) {
				Expression l = left, r;
				if (accept("*")) {
					r = unary();
					left = c -> l.evaluate(c) * r.evaluate(c);
				} else if (accept("/")) {
					r = unary();
					left = c -> l.evaluate(c) / r.evaluate(c);
				} else
					return left;
			}
		}

		private Expression unary() throws ModelException {
			if (accept("-")) {
				Expression operand = unary();
				// Minus applies to a whole power: -2^2 gives -4, and 2^-1 gives 0.5 because the
				// exponent is itself unary.
				return c -> -operand.evaluate(c);
			}
			return power();
		}

		private Expression power() throws ModelException {
			// A leading # takes the square root; n#x after a primary takes the n-th root, so 3#-8
			// is -2.
			if (accept("#")) {
				Expression operand = unary();
				return c -> Math.sqrt(operand.evaluate(c));
			}
			Expression base = primary();
			if (accept("#")) {
				Expression operand = unary();
				return c -> root(operand.evaluate(c), base.evaluate(c));
			}
			if (accept("^")) {
				// The exponent is parsed by unary, so powers group to the right: 2^3^2 is 2^9 =
				// 512.
				Expression exponent = unary();
				return c -> Math.pow(base.evaluate(c), exponent.evaluate(c));
			}
			return base;
		}

		private Expression primary() throws ModelException {
			String number = match(NUMBER_PATTERN);
			if (number != null) {
				double value = Double.parseDouble(number);
				return c -> value;
			}
			if (accept("(")) {
				Expression expression = expression();
				expect(")");
				return expression;
			}
			// The form is \value, condition : otherwise; for example \1, x > 0 : -1 gives 1 when x
			// is positive and -1 otherwise, and only the chosen branch is evaluated.
			if (accept("\\")) {
				Expression value = expression();
				expect(",");
				Expression condition = or();
				expect(":");
				Expression otherwise = expression();
				return c -> condition.evaluate(c) != 0 ? value.evaluate(c) : otherwise.evaluate(c);
			}
			// %x is x's change since the previous iteration and $x is that change per unit step: x
			// going from 2 to 2.5 with step 0.1 gives 0.5 and 5.
			if (accept("%")) {
				int term = term(true);
				return c -> c.current[term] - c.last[term];
			}
			if (accept("$")) {
				int term = term(true);
				return c -> (c.current[term] - c.last[term]) / c.step;
			}
			int start = position;
			String name = match(NAME_PATTERN);
			if (name == null)
				throw error();
			if (accept("(")) {
				// last takes a bare term name and is not recorded in uses, so x = last(x) + 1 is
				// not circular.
				if (name.equals("last")) {
					int term = term(false);
					expect(")");
					return c -> c.last[term];
				}
				Expression argument = expression();
				expect(")");
				return function(name, argument);
			}
			if (name.equals("pi"))
				return c -> Math.PI;
			if (name.equals("e"))
				return c -> Math.E;
			if (name.equals("NaN"))
				return c -> Double.NaN;
			position = start;
			int term = term(true);
			return c -> c.current[term];
		}

		/** A term's name; a name never defined becomes a parameter. */
		private int term(boolean isUsed) throws ModelException {
			String name = match(NAME_PATTERN);
			if (name == null)
				throw error();
			int term = index(name);
			if (isUsed)
				uses.add(term);
			return term;
		}

		private Expression function(String name, Expression x) throws ModelException {
			switch (name) {
			case "sin":
				// With degrees on, sin(90) gives 1 and asin(1) gives 90; otherwise both work in
				// radians.
				return c -> Math.sin(radians(x.evaluate(c), c));
			case "cos":
				return c -> Math.cos(radians(x.evaluate(c), c));
			case "tan":
				return c -> Math.tan(radians(x.evaluate(c), c));
			case "asin":
				return c -> angle(Math.asin(x.evaluate(c)), c);
			case "acos":
				return c -> angle(Math.acos(x.evaluate(c)), c);
			case "atan":
				return c -> angle(Math.atan(x.evaluate(c)), c);
			case "exp":
				return c -> Math.exp(x.evaluate(c));
			case "ln":
				return c -> Math.log(x.evaluate(c));
			case "abs":
				return c -> Math.abs(x.evaluate(c));
			default:
				throw new ModelException(line, "Unknown function: " + name);
			}
		}

		private Expression or() throws ModelException {
			Expression left = and();
			while (accept("or")) {
				Expression l = left, r = and();
				left = c -> l.evaluate(c) != 0 || r.evaluate(c) != 0 ? 1 : 0;
			}
			return left;
		}

		private Expression and() throws ModelException {
			Expression left = comparison();
			while (accept("and")) {
				Expression l = left, r = comparison();
				left = c -> l.evaluate(c) != 0 && r.evaluate(c) != 0 ? 1 : 0;
			}
			return left;
		}

		private Expression comparison() throws ModelException {
			Expression l = expression();
			// The two-character operators are tried first, so <= is not read as < followed by =; a
			// condition without a comparison is an error.
			for (String operator : new String[] { "<=", ">=", "<", ">", "=" })
				if (accept(operator)) {
					Expression r = expression();
					return c -> compare(operator, l.evaluate(c), r.evaluate(c)) ? 1 : 0;
				}
			throw error();
		}
	}

	private static boolean compare(String operator, double l, double r) {
		switch (operator) {
		case "<=":
			return l <= r;
		case ">=":
			return l >= r;
		case "<":
			return l < r;
		case ">":
			return l > r;
		default:
			return l == r;
		}
	}

	private static double radians(double angle, Context context) {
		return context.degrees ? Math.toRadians(angle) : angle;
	}

	private static double angle(double radians, Context context) {
		return context.degrees ? Math.toDegrees(radians) : radians;
	}

	/** The n-th root; an odd root of a negative number is negative. */
	private static double root(double x, double n) {
		// For 3#-8, x is -8 and 3 % 2 is 1, so the result is -pow(8, 1/3) = -2; for even or
		// fractional n, a negative x gives NaN from Math.pow.
		return x < 0 && n % 2 == 1 ? -Math.pow(-x, 1 / n) : Math.pow(x, 1 / n);
	}
}
