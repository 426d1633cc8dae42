# ball trail, continuous until removed
texture /DO/tex/gold.png
loop 1
emit 0
burst 0
rate 30
life 250
speed 0 0.3
angle 0 360
gravity 0
size 0.3 0.05
color C0FFC828 00FFC828
area 0 0
additive 1
follow 0
