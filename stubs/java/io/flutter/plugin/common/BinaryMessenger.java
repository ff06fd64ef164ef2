/*
 * Stand-in for io.flutter.plugin.common.BinaryMessenger (the link channels talk over), from the Flutter embedding, which no registry here serves. An engine is not rebuilt: this plain
 * stand-in lets the project's code compile and run; no Dart code runs and nothing is drawn.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
