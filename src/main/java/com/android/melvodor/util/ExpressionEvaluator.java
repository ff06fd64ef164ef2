/*
 * Evaluates arithmetic over doubles with + - * / %, unary signs and parentheses. toPostfix turns
 * infix text into a space-separated postfix string using an operator stack and marks unary signs
 * as u- and u+. computePostfix evaluates that string with an operand stack, and evaluateExpression
 * runs the two in sequence. Unbalanced parentheses, bad numbers and missing operands all end in
 * ExpressionFormatException.
 */
package com.android.melvodor.util;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

public class ExpressionEvaluator {
    /**
     * Pops the right operand first because it was pushed last: "8 2 -" gives rhs 2, lhs 8 and
     * result 6. Unary signs pop one operand and binary operators pop two. Too few operands throws
     * EmptyStackException, which computePostfix converts.
     */
    private static void applyOperator(String operator, Stack<Double> operands) {
        double rhs = operands.pop();

        if (operator.equals("u-")) {
            operands.push(-rhs);
        } else if (operator.equals("u+")) {
            operands.push(rhs);
        } else {
            double lhs = operands.pop();
            double result;
            if (operator.equals("+")) {
                result = lhs + rhs;
            } else if (operator.equals("-")) {
                result = lhs - rhs;
            } else if (operator.equals("/")) {
                // Division by zero yields 0
                result = rhs != 0.0 ? lhs / rhs : 0.0;
            } else if (operator.equals("%")) {
                // Java's floating-point remainder keeps the sign of lhs and gives NaN when rhs is
                // 0.0, unlike the division rule above.
                result = lhs % rhs;
            } else {
                if (!operator.equals("*")) {
                    throw new IllegalArgumentException();
                }

                result = lhs * rhs;
            }

            operands.push(result);
        }
    }

    /**
     * Unary signs rank highest (2), then * / % (1), then + and - (0). Parentheses and any other
     * token throw, so callers check for "(" before asking.
     */
    private static int operatorPrecedence(String operator) {
        if (!operator.equals("u-") && !operator.equals("u+")) {
            if (!operator.equals("*") && !operator.equals("/") && !operator.equals("%")) {
                if (!operator.equals("-") && !operator.equals("+")) {
                    throw new ExpressionFormatException();
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    /**
     * Splits tokens on whitespace only, so numbers and operators must be space-separated, as
     * toPostfix produces them. Exactly one value must remain at the end: "1 2" leaves an extra
     * operand and an empty string leaves none, and both raise ExpressionFormatException.
     */
    public double computePostfix(String expression) {
        try {
            Stack<Double> operands = new Stack();
            StringTokenizer tokens = new StringTokenizer(expression);

            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if (!token.equals("*") && !token.equals("+") && !token.equals("-") && !token.equals("%") && !token.equals("/") && !token.equals("u+") && !token.equals("u-")) {
                    // Any token that is not one of the seven operators must parse as a double; an
                    // unclosed "(" copied through by toPostfix fails here.
                    operands.push(Double.parseDouble(token));
                } else {
                    applyOperator(token, operands);
                }
            }

            double result = operands.pop();
            if (!operands.isEmpty()) {
                throw new ExpressionFormatException();
            } else {
                return result;
            }
        } catch (EmptyStackException e) {
            throw new ExpressionFormatException();
        } catch (NumberFormatException e) {
            throw new ExpressionFormatException();
        }
    }

    public double evaluateExpression(String expression) {
        String inFix = toPostfix(expression);
        return computePostfix(inFix);
    }

    /**
     * Uses the shunting-yard method: operands go straight to the output, and operators wait on a
     * stack until a lower-precedence operator or a parenthesis releases them. Trace for "-3+4*2":
     * u- is pushed, 3 is output, + pops u- (2 >= 0) and is pushed, 4 is output, * stays above + (0
     * < 1), 2 is output. The final flush emits * and then +, giving " 3 u- 4 2 * +", which
     * evaluates to 5.
     */
    public String toPostfix(String expression) {
        try {
            Stack<String> operators = new Stack<>();
            // Operator and parenthesis characters come back as tokens themselves, so "2*(3)"
            // splits without spaces. Spaces also come back as tokens and are dropped after
            // trimming.
            StringTokenizer tokens = new StringTokenizer(expression, "()+-/%* ", true);
            String postfix = "";
            // True when the next + or - is a unary sign rather than a binary operator
            boolean expectingOperand = true;

            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken().trim();
                if (token.equals("")) {
                    continue;
                }

                if (token.equals("(")) {
                    operators.push(token);
                    continue;
                }

                if (token.equals(")")) {
                    // Moves operators to the output until the matching "(", which is discarded. A
                    // ")" with no "(" empties the stack and throws.
                    String top = operators.pop();
                    while (!top.equals("(")) {
                        postfix = postfix + " " + top;
                        top = operators.pop();
                    }
                    continue;
                }

                if (!token.equals("*") && !token.equals("+") && !token.equals("-") && !token.equals("%") && !token.equals("/")) {
                    if (token.equals(".")) {
                        postfix = postfix + " " + token;
                    } else {
                        // Parsed only to reject non-numbers; the original text goes to the output.
                        Double.parseDouble(token);
                        postfix = postfix + " " + token;
                    }

                    expectingOperand = false;
                    continue;
                }

                // A sign at the start, or after another operator even across an opening
                // parenthesis, is unary. It is pushed without popping anything, so it applies to
                // the operand that follows.
                if (expectingOperand) {
                    operators.push("u" + token);
                } else {
                    int precedenceOfOperator = operatorPrecedence(token);

                    // Using >= also pops operators of equal precedence, so binary operators group
                    // left to right: "8-2-1" becomes " 8 2 - 1 -", which is 5.
                    while (!operators.isEmpty() && !operators.peek().equals("(") && operatorPrecedence(operators.peek()) >= precedenceOfOperator) {
                        postfix = postfix + " " + operators.pop();
                    }

                    operators.push(token);
                }
                expectingOperand = true;
            }

            // Appends the remaining operators in stack order, including any unclosed "(".
            while (!operators.isEmpty()) {
                postfix = postfix + " " + operators.pop();
            }

            return postfix;
        } catch (EmptyStackException e) {
            throw new ExpressionFormatException();
        } catch (NumberFormatException e) {
            throw new ExpressionFormatException();
        }
    }

    /**
     * Unchecked and carries no message; the caught stack and number-parsing errors are reported
     * through it.
     */
    public static class ExpressionFormatException extends RuntimeException {
    }
}
