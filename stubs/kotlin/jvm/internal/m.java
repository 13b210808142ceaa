// Stand-in for the Kotlin compiler's lambda base class of the host build; callers' lambdas extend it.
package kotlin.jvm.internal;

public abstract class m {}
