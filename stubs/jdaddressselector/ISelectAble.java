// Stand-in for jdaddressselector (ISelectAble): one choosable item of a level.
package jdaddressselector;

public interface ISelectAble {
    String getName();

    int getId();

    Object getArg();
}
