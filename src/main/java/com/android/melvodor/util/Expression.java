package com.android.melvodor.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Score formula of a question, such as "max(2,3)+4*2". The functions max, min and average are
 * reduced first, innermost call first; the arithmetic is left to ExpressionEvaluator. Malformed
 * input surfaces as ExpressionException.
 */
public class Expression {

    private static final Pattern functionCall = Pattern.compile("(max|min|average)\\s*\\(");

    private final String expression;
    private final ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator();

    public Expression(String expression) {
        this.expression = expression;
    }

    public BigDecimal eval() {
        try {
            String reduced = expression;
            int callStart = lastCallStart(reduced);
            while (callStart >= 0) {
                // The rightmost call holds no other call, so its arguments are plain arithmetic.
                Matcher matcher = functionCall.matcher(reduced);
                matcher.find(callStart);
                String function = matcher.group(1);
                List<String> arguments = new ArrayList<>();
                int depth = 0;
                int argumentStart = matcher.end();
                int callEnd = -1;
                for (int i = matcher.end(); i < reduced.length() && callEnd < 0; i++) {
                    char c = reduced.charAt(i);
                    if (c == '(') {
                        depth++;
                    } else if (c == ')' && depth > 0) {
                        depth--;
                    } else if (c == ')' || (c == ',' && depth == 0)) {
                        arguments.add(reduced.substring(argumentStart, i));
                        argumentStart = i + 1;
                        if (c == ')') {
                            callEnd = i;
                        }
                    }
                }
                if (callEnd < 0) {
                    throw new ExpressionException("Invalid expression : " + expression);
                }
                double value = expressionEvaluator.evaluateExpression(arguments.get(0));
                double sum = 0;
                for (String argument : arguments) {
                    double argumentValue = expressionEvaluator.evaluateExpression(argument);
                    if (function.equals("max")) {
                        value = Math.max(value, argumentValue);
                    } else if (function.equals("min")) {
                        value = Math.min(value, argumentValue);
                    }
                    sum += argumentValue;
                }
                if (function.equals("average")) {
                    value = sum / arguments.size();
                }
                // Brackets keep a negative result a single operand where the call stood.
                reduced = reduced.substring(0, callStart) + "(" + BigDecimal.valueOf(value).toPlainString() + ")" + reduced.substring(callEnd + 1);
                callStart = lastCallStart(reduced);
            }
            return BigDecimal.valueOf(expressionEvaluator.evaluateExpression(reduced));
        } catch (ExpressionEvaluator.ExpressionFormatException e) {
            throw new ExpressionException("Invalid expression : " + expression);
        }
    }

    private static int lastCallStart(String text) {
        Matcher matcher = functionCall.matcher(text);
        int start = -1;
        while (matcher.find()) {
            start = matcher.start();
        }
        return start;
    }

    @Override
    public String toString() {
        return expression;
    }

    public static class ExpressionException extends RuntimeException {
        public ExpressionException(String message) {
            super(message);
        }
    }
}
